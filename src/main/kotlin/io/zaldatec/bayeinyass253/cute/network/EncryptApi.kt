/*
 * Declares seven POST endpoints that Retrofit turns into calls; each path is relative, so it
 * resolves against the base URL, and each answer is parsed into the RootBean envelope around the
 * payload type given.
 */
package io.zaldatec.bayeinyass253.cute.network

import io.zaldatec.bayeinyass253.cute.bean.ChartBean
import io.zaldatec.bayeinyass253.cute.bean.CollectMessageBean
import io.zaldatec.bayeinyass253.cute.bean.PlazaBean
import io.zaldatec.bayeinyass253.cute.bean.PointBean
import io.zaldatec.bayeinyass253.cute.bean.RechargeBean
import io.zaldatec.bayeinyass253.cute.bean.RootBean
import io.zaldatec.bayeinyass253.cute.bean.UserBean
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The server's API. Each body is the map that NetRequest puts together; OkHttpNetManage's client
 * encrypts it on the way out.
 */
interface EncryptApi {

    /**
     * Plaza's data is an object holding the list, while the collect, chatting and history calls
     * get a bare list as data.
     */
    @POST("plaza/list")
    fun plazaList(@Body map: HashMap<String, Any>): Call<RootBean<PlazaBean>>

    /**
     * Gson turns each map into a JSON object before the client's interceptor encrypts it, so map
     * keys become field names.
     */
    @POST("collect/list")
    fun myCollectList(@Body map: HashMap<String, Any>): Call<RootBean<List<CollectMessageBean>>>

    @POST("chatting/list")
    fun chattingList(@Body map: HashMap<String, Any>): Call<RootBean<List<CollectMessageBean>>>

    @POST("chart/history")
    fun getMyChartHistoryList(@Body map: HashMap<String, Any>): Call<RootBean<List<ChartBean>>>

    @POST("recharge/list")
    fun rechargeList(@Body map: HashMap<String, Any>): Call<RootBean<RechargeBean>>

    @POST("user/info")
    fun userInfor(@Body map: HashMap<String, Any>): Call<RootBean<UserBean>>

    @POST("point/get")
    fun getPoint(@Body map: HashMap<String, Any>): Call<RootBean<PointBean>>
}
