/*
 * Callbacks through which request results reach their caller; every method has an empty default
 * body, so a caller overrides only those it waits for.
 */
package io.zaldatec.bayeinyass253.cute.i;

import io.zaldatec.bayeinyass253.cute.bean.ChartBean;
import io.zaldatec.bayeinyass253.cute.bean.CollectMessageBean;
import io.zaldatec.bayeinyass253.cute.bean.PlazaBean;
import io.zaldatec.bayeinyass253.cute.bean.PointBean;
import io.zaldatec.bayeinyass253.cute.bean.RechargeBean;
import io.zaldatec.bayeinyass253.cute.bean.RootBean;
import io.zaldatec.bayeinyass253.cute.bean.UserBean;

import java.util.List;

/**
 * Receives the outcome of NetRequest's calls. A caller overrides only the callback it waits for.
 */
public interface OnItemClickListener {

    /**
     * Per the tests, the first three get just the payload, null when code isn't 1; the last three
     * get the whole envelope; all seven get null when the HTTP call fails.
     */
    default void onCallBack(PlazaBean data) {
    }

    default void onCallBackCollect(List<CollectMessageBean> data) {
    }

    default void onCallBackChart(List<ChartBean> data) {
    }

    default void onPayCallback(RootBean<RechargeBean> data) {
    }

    default void onUserInfoCallback(RootBean<UserBean> data) {
    }

    default void getPoint(RootBean<PointBean> data) {
    }
}
