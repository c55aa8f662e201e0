/*
 * Sends seven kinds of asynchronous Retrofit requests and hands their results to an
 * OnItemClickListener. Each public method fills a HashMap with request parameters and enqueues the
 * matching call on the service returned by OkHttpNetManage.Companion.encryptApi(). It returns at
 * once, and the result arrives later through one listener callback per request kind. A RootBean
 * code of 1 counts as success. Network failures and responses without a body report null to the
 * listener. A non-1 code is still forwarded in every method except getChattingList, which reports
 * null. No state is shared between calls apart from the log tag, so the methods can be called in
 * any order.
 */
package io.zaldatec.bayeinyass253.cute.network;

import android.util.Log;

import io.zaldatec.bayeinyass253.cute.bean.ChartBean;
import io.zaldatec.bayeinyass253.cute.bean.CollectMessageBean;
import io.zaldatec.bayeinyass253.cute.bean.PlazaBean;
import io.zaldatec.bayeinyass253.cute.bean.PointBean;
import io.zaldatec.bayeinyass253.cute.bean.RechargeBean;
import io.zaldatec.bayeinyass253.cute.bean.RootBean;
import io.zaldatec.bayeinyass253.cute.bean.UserBean;
import io.zaldatec.bayeinyass253.cute.i.OnItemClickListener;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no instance fields, so one instance can serve any number of overlapping requests; each
 * call keeps its own listener inside its own anonymous Callback.
 */
public class NetRequest {

    private static final String TAG = "NetRequest";


    /**
     * 获取分类下的广场列表
     *
     */
    public void getPlazaList(String category, int page, int size, OnItemClickListener onItemClickListener) {
        // The map is handed to plazaList, and its keys name the request parameters; page and size
        // go in as boxed Integers.
        HashMap map = new HashMap<String, Object>();
        map.put("category", category);
        map.put("page", page);
        map.put("size", size);

        // The pieces are joined without separators, so category "a", page 2 and size 20 log as
        // "start apage2size20".
        Log.d(TAG, "getPlazaList onResponse: start " + category + "page" + page + "size" + size);
        // enqueue does not wait for the call, so getPlazaList returns before any data exists; the
        // listener is the only way the result reaches the caller.
        OkHttpNetManage.Companion.encryptApi().plazaList(map).enqueue(new Callback<RootBean<PlazaBean>>() {
            @Override
            public void onResponse(Call<RootBean<PlazaBean>> call, Response<RootBean<PlazaBean>> response) {
                try {
                    // Retrofit's response.body() is null when the HTTP status is not 2xx or the
                    // body is empty; that case falls to the else branch below and reports null.
                    if (response != null && response.body() != null) {
                        // Any code other than 1 is logged as a failure, but data is still passed
                        // on; for example, code 0 with data null reaches the listener as
                        // onCallBack(null).
                        if (response.body().code != 1) {
                            onItemClickListener.onCallBack(response.body().data);
                            Log.e(TAG, "getPlazaList failed code= " + response.body().code);
                            return;
                        }
                        if (response != null && response.body() != null) {
                            // On success only the PlazaBean payload is passed, not the RootBean
                            // wrapper, so the listener never sees the code.
                            onItemClickListener.onCallBack(response.body().data);
                        } else {
                            onItemClickListener.onCallBack(null);
                            Log.e(TAG, "getPlazaList failed response==null");

                        }
                    } else {
                        // Reached for non-2xx HTTP statuses and empty bodies.
                        onItemClickListener.onCallBack(null);
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<RootBean<PlazaBean>> call, Throwable t) {
                // Retrofit calls onFailure for transport errors such as timeouts or no connection,
                // and for failures while building the request or reading the response. The
                // listener gets null here, the same value an empty body gives, so it cannot tell
                // these cases apart.
                try {
                    Log.e(TAG, "getPlazaList exception onFailure: " + t);
                    onItemClickListener.onCallBack(null);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 获取收藏列表
     */
    public void getCollectList(int page,int size ,OnItemClickListener onItemClickListener) {
        // Only paging is sent for the collect list; there is no category key.
        HashMap map = new HashMap<String, Object>();
        map.put("page",page);
        map.put("size", size);

        Log.d(TAG, "getCollectList onResponse: start ");
        // Results arrive through onCallBackCollect as a list of CollectMessageBean.
        OkHttpNetManage.Companion.encryptApi().myCollectList(map)
                .enqueue(new Callback<RootBean<List<CollectMessageBean>>>() {
                    @Override
                    public void onResponse(Call<RootBean<List<CollectMessageBean>>> call, Response<RootBean<List<CollectMessageBean>>> response) {
                        try {
                            if (response != null && response.body() != null) {
                                if (response.body().code != 1) {
                                    // As with the plaza list, a non-1 code still forwards the
                                    // list, which may be null.
                                    onItemClickListener.onCallBackCollect(response.body().data);
                                    Log.e(TAG, "getCollectList failed code= " + response.body().code);
                                    return;
                                }
                                if (response != null && response.body() != null) {
                                    onItemClickListener.onCallBackCollect(response.body().data);
                                } else {
                                    onItemClickListener.onCallBackCollect(null);
                                    Log.e(TAG, "getCollectList failed response==null");

                                }
                            } else {
                                onItemClickListener.onCallBackCollect(null);
                            }

                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFailure(Call<RootBean<List<CollectMessageBean>>> call, Throwable t) {
                        try {
                            Log.e(TAG, "getCollectList exception onFailure: " + t);
                            onItemClickListener.onCallBackCollect(null);
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * 获取聊天列表
     */
    public void getChattingList(int page,int size ,OnItemClickListener onItemClickListener) {
        // The same page and size parameters are used as for the collect list.
        HashMap map = new HashMap<String, Object>();
        map.put("page",page);
        map.put("size", size);

        Log.d(TAG, "getChattingList onResponse: start ");
        // Shares the CollectMessageBean list type and the onCallBackCollect callback with
        // getCollectList. A listener used for both requests therefore cannot tell from the
        // callback alone which one answered.
        OkHttpNetManage.Companion.encryptApi().chattingList(map)
                .enqueue(new Callback<RootBean<List<CollectMessageBean>>>() {
                    @Override
                    public void onResponse(Call<RootBean<List<CollectMessageBean>>> call, Response<RootBean<List<CollectMessageBean>>> response) {
                        try {
                            if (response != null && response.body() != null) {
                                // Unlike getCollectList, a non-1 code here reports null instead of
                                // the payload. The listener sees the same value as for a network
                                // failure.
                                if (response.body().code != 1) {
                                    onItemClickListener.onCallBackCollect(null);
                                    Log.e(TAG, "getChattingList failed code= " + response.body().code);
                                    return;
                                }
                                if (response != null && response.body() != null) {
                                    // Only code 1 delivers the list on this path.
                                    onItemClickListener.onCallBackCollect(response.body().data);
                                } else {
                                    onItemClickListener.onCallBackCollect(null);
                                    Log.e(TAG, "getChattingList failed response==null");

                                }
                            } else {
                                onItemClickListener.onCallBackCollect(null);
                            }

                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFailure(Call<RootBean<List<CollectMessageBean>>> call, Throwable t) {
                        try {
                            Log.e(TAG, "getChattingList exception onFailure: " + t);
                            onItemClickListener.onCallBackCollect(null);
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * 获取我的聊天记录列表
     */
    public void getMyChartHistoryList(int page,int size ,OnItemClickListener onItemClickListener) {
        // Paging parameters only, matching the other list requests.
        HashMap map = new HashMap<String, Object>();
        map.put("page",page);
        map.put("size", size);

        Log.d(TAG, "getMyChartHistoryList onResponse: start ");
        // Results arrive as a list of ChartBean through onCallBackChart.
        OkHttpNetManage.Companion.encryptApi().getMyChartHistoryList(map)
                .enqueue(new Callback<RootBean<List<ChartBean>>>() {
                    @Override
                    public void onResponse(Call<RootBean<List<ChartBean>>> call, Response<RootBean<List<ChartBean>>> response) {
                        try {
                            if (response != null && response.body() != null) {
                                if (response.body().code != 1) {
                                    // A non-1 code still passes the data on, matching the plaza
                                    // and collect lists.
                                    onItemClickListener.onCallBackChart(response.body().data);
                                    Log.e(TAG, "getMyChartHistoryList failed code= " + response.body().code);
                                    return;
                                }
                                if (response != null && response.body() != null) {
                                    onItemClickListener.onCallBackChart(response.body().data);
                                } else {
                                    onItemClickListener.onCallBackChart(null);
                                    Log.e(TAG, "getMyChartHistoryList failed response==null");

                                }
                            } else {
                                onItemClickListener.onCallBackChart(null);
                            }

                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onFailure(Call<RootBean<List<ChartBean>>> call, Throwable t) {
                        try {
                            Log.e(TAG, "getMyChartHistoryList exception onFailure: " + t);
                            onItemClickListener.onCallBackChart(null);
                        } catch (Exception e) {
                        }
                    }
                });
    }


    /**
     * 获取充值信息
     */
    public void rechargeList( OnItemClickListener onItemClickListener) {
        // The map stays empty, so the recharge request carries no parameters.
        HashMap map = new HashMap<String, Object>();
        Log.d(TAG, "rechargeList onResponse: start ");
        // Results arrive through onPayCallback as a RootBean holding a RechargeBean.
        OkHttpNetManage.Companion.encryptApi().rechargeList(map).enqueue(new Callback<RootBean<RechargeBean>>() {
            @Override
            public void onResponse(Call<RootBean<RechargeBean>> call, Response<RootBean<RechargeBean>> response) {
                try {
                    if (response != null && response.body() != null) {
                        if (response.body().code != 1) {
                            // The whole RootBean is passed rather than just its data. The listener
                            // can read code itself and tell a server refusal (non-1 code) from a
                            // missing response (null).
                            onItemClickListener.onPayCallback(response.body());
                            Log.e(TAG, "rechargeList failed code= " + response.body().code);
                            return;
                        }
                        if (response != null && response.body() != null) {
                            onItemClickListener.onPayCallback(response.body());
                        } else {
                            onItemClickListener.onPayCallback(null);
                            Log.e(TAG, "rechargeList failed response==null");

                        }
                    } else {
                        onItemClickListener.onPayCallback(null);
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<RootBean<RechargeBean>> call, Throwable t) {
                try {
                    Log.e(TAG, "rechargeList exception onFailure: " + t);
                    // Transport or conversion failures reach the listener as null, never as a
                    // RootBean.
                    onItemClickListener.onPayCallback(null);
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * 获取用户信息
     */
    public void userInfo( OnItemClickListener onItemClickListener) {
        // No parameters are sent for the user info request.
        HashMap map = new HashMap<String, Object>();
        // The log text and the service method use the spelling userInfor, so search logs for that
        // spelling, not userInfo.
        Log.d(TAG, "userInfor onResponse: start ");
        OkHttpNetManage.Companion.encryptApi().userInfor(map).enqueue(new Callback<RootBean<UserBean>>() {
            @Override
            public void onResponse(Call<RootBean<UserBean>> call, Response<RootBean<UserBean>> response) {
                try {
                    if (response != null && response.body() != null) {
                        if (response.body().code != 1) {
                            // As in rechargeList, the full RootBean with its code goes to the
                            // listener for both success and failure codes.
                            onItemClickListener.onUserInfoCallback(response.body());
                            Log.e(TAG, "userInfor failed code= " + response.body().code);
                            return;
                        }
                        if (response != null && response.body() != null) {
                            onItemClickListener.onUserInfoCallback(response.body());
                        } else {
                            onItemClickListener.onUserInfoCallback(null);
                            Log.e(TAG, "userInfor failed response==null");

                        }
                    } else {
                        onItemClickListener.onUserInfoCallback(null);
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<RootBean<UserBean>> call, Throwable t) {
                try {
                    Log.e(TAG, "userInfor exception onFailure: " + t);
                    // A null argument means no RootBean was received at all.
                    onItemClickListener.onUserInfoCallback(null);
                } catch (Exception e) {
                }
            }
        });
    }



    /**
     * getPoint
     */
    public void getPoint( OnItemClickListener onItemClickListener,String type) {
        // Here the listener is the first parameter, unlike in the other methods, so check the
        // argument order at call sites.
        HashMap map = new HashMap<String, Object>();
        // The type argument is sent under the key ad_type, and it is the only parameter.
        map.put("ad_type",type);
        Log.d(TAG, "getPoint onResponse: start "+type);
        OkHttpNetManage.Companion.encryptApi().getPoint(map).enqueue(new Callback<RootBean<PointBean>>() {
            @Override
            public void onResponse(Call<RootBean<PointBean>> call, Response<RootBean<PointBean>> response) {
                try {
                    if (response != null && response.body() != null) {
                        if (response.body().code != 1) {
                            // The listener method getPoint receives the full RootBean, whether the
                            // code is 1 or not.
                            onItemClickListener.getPoint(response.body());
                            Log.e(TAG, "getPoint failed code= " + response.body().code);
                            return;
                        }
                        if (response != null && response.body() != null) {
                            // With code 1 the same RootBean goes to the listener; the listener
                            // must check code itself if it needs to.
                            onItemClickListener.getPoint(response.body());
                        } else {
                            onItemClickListener.getPoint(null);
                            Log.e(TAG, "getPoint failed response==null");

                        }
                    } else {
                        onItemClickListener.getPoint(null);
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(Call<RootBean<PointBean>> call, Throwable t) {
                try {
                    Log.e(TAG, "getPoint exception onFailure: " + t);
                    // Transport or conversion failures give getPoint(null), the only case apart
                    // from an empty body in which the listener gets no RootBean.
                    onItemClickListener.getPoint(null);
                } catch (Exception e) {
                }
            }
        });
    }

}
