/*
 * Runs every request once against a local ApiServer and prints each result, with no assertions.
 * Each call is followed by next(), which blocks for that call's callback, so the requests run one
 * at a time and print in order.
 */
package io.zaldatec.bayeinyass253.cute;

import io.zaldatec.bayeinyass253.cute.bean.ChartBean;
import io.zaldatec.bayeinyass253.cute.bean.CollectMessageBean;
import io.zaldatec.bayeinyass253.cute.bean.PlazaBean;
import io.zaldatec.bayeinyass253.cute.bean.PointBean;
import io.zaldatec.bayeinyass253.cute.bean.RechargeBean;
import io.zaldatec.bayeinyass253.cute.bean.RootBean;
import io.zaldatec.bayeinyass253.cute.bean.UserBean;
import io.zaldatec.bayeinyass253.cute.network.NetRequest;
import io.zaldatec.bayeinyass253.cute.network.OkHttpNetManage;
import io.zaldatec.bayeinyass253.cute.stub.ApiServer;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs NetRequest's seven calls against the stand-in server: mvn -B test -Dtest=Example */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        // The data file path is relative to the working directory the test runs in.
        ApiServer server = new ApiServer("stubs/data.json");
        // Set before any request so calls reach this server's random port.
        OkHttpNetManage.Companion.setBaseUrl(server.url());
        NetRequest request = new NetRequest();
        QueueListener listener = new QueueListener();

        request.getPlazaList("friends", 1, 2, listener);
        System.out.println("plaza friends, page 1: " + names(listener.<PlazaBean>next().list));
        // Page 2 with size 2 starts at entry index 2.
        request.getPlazaList("friends", 2, 2, listener);
        System.out.println("plaza friends, page 2: " + names(listener.<PlazaBean>next().list));
        request.getCollectList(1, 10, listener);
        System.out.println("collected: " + names(listener.next()));
        request.getChattingList(1, 10, listener);
        System.out.println("chatting: " + names(listener.next()));
        request.getMyChartHistoryList(1, 10, listener);
        for (ChartBean line : listener.<List<ChartBean>>next()) {
            System.out.println("history: " + line.role + ": " + line.content);
        }
        request.rechargeList(listener);
        System.out.println("recharge prices: " + listener.<RootBean<RechargeBean>>next().data.prices);
        // Comes before userInfo so the printed user total already includes the ad's points.
        request.getPoint(listener, "video");
        System.out.println("points after a video ad: " + listener.<RootBean<PointBean>>next().data.point);
        request.userInfo(listener);
        UserBean user = listener.<RootBean<UserBean>>next().data;
        System.out.println("user: " + user.name + ", " + user.point + " points");
        server.stop();
    }

    /**
     * Joins the entry names with commas for printing; a null list would throw here.
     */
    private static String names(List<CollectMessageBean> entries) {
        return entries.stream().map(entry -> entry.name).collect(Collectors.joining(", "));
    }
}
