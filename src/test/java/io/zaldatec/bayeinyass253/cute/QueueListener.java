/*
 * Test listener that turns asynchronous callbacks into values a test thread can wait for: each
 * callback puts its argument on a shared queue and next() takes them off in arrival order, so
 * tests read results in the order calls complete.
 */
package io.zaldatec.bayeinyass253.cute;

import io.zaldatec.bayeinyass253.cute.bean.ChartBean;
import io.zaldatec.bayeinyass253.cute.bean.CollectMessageBean;
import io.zaldatec.bayeinyass253.cute.bean.PlazaBean;
import io.zaldatec.bayeinyass253.cute.bean.PointBean;
import io.zaldatec.bayeinyass253.cute.bean.RechargeBean;
import io.zaldatec.bayeinyass253.cute.bean.RootBean;
import io.zaldatec.bayeinyass253.cute.bean.UserBean;
import io.zaldatec.bayeinyass253.cute.i.OnItemClickListener;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** A caller's listener that hands what each callback gets, in order, to the thread that waits. */
public class QueueListener implements OnItemClickListener {
    /**
     * Values are wrapped in Optional because LinkedBlockingQueue rejects null, and a null result
     * still has to count as one callback.
     */
    final BlockingQueue<Optional<Object>> got = new LinkedBlockingQueue<>();

    @SuppressWarnings("unchecked")
    public <T> T next() throws InterruptedException {
        // Waiting at most 5 seconds turns a callback that never comes into a test failure instead
        // of a hang.
        Optional<Object> value = got.poll(5, TimeUnit.SECONDS);
        if (value == null) {
            throw new AssertionError("no callback within 5 seconds");
        }
        // The cast is unchecked: a wrong T only fails where the caller uses the value.
        return (T) value.orElse(null);
    }

    @Override public void onCallBack(PlazaBean data) { got.add(Optional.ofNullable(data)); }
    @Override public void onCallBackCollect(List<CollectMessageBean> data) { got.add(Optional.ofNullable(data)); }
    @Override public void onCallBackChart(List<ChartBean> data) { got.add(Optional.ofNullable(data)); }
    @Override public void onPayCallback(RootBean<RechargeBean> data) { got.add(Optional.ofNullable(data)); }
    @Override public void onUserInfoCallback(RootBean<UserBean> data) { got.add(Optional.ofNullable(data)); }
    @Override public void getPoint(RootBean<PointBean> data) { got.add(Optional.ofNullable(data)); }
}
