/*
 * Checks each request against a fresh local ApiServer: payloads and paging for good input, null
 * payloads or code 0 for input the server rejects, null for HTTP errors and refused connections,
 * and ciphertext on the wire. Each test waits on QueueListener for results, one callback per call.
 */
package io.zaldatec.bayeinyass253.cute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonParser;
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

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetRequestTest {
    private ApiServer server;
    /**
     * JUnit builds a new instance per test, so request and listener start empty each time.
     */
    private final NetRequest request = new NetRequest();
    private final QueueListener listener = new QueueListener();

    @Before
    public void startServer() throws Exception {
        // A new server per test reloads the data file, so points added in one test don't carry
        // into the next.
        server = new ApiServer("stubs/data.json");
        OkHttpNetManage.Companion.setBaseUrl(server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static List<String> names(List<CollectMessageBean> entries) {
        return entries.stream().map(entry -> entry.name).collect(Collectors.toList());
    }

    @Test
    public void plazaListPagesTheCategory() throws Exception {
        request.getPlazaList("friends", 1, 2, listener);
        assertEquals(Arrays.asList("Mia", "Leo"), names(listener.<PlazaBean>next().list));
        request.getPlazaList("friends", 2, 2, listener);
        // Page 2 of size 2 runs from index 2 to the list end, so friends holding three entries
        // yields only Ivy.
        assertEquals(Arrays.asList("Ivy"), names(listener.<PlazaBean>next().list));
    }

    @Test
    public void collectList() throws Exception {
        request.getCollectList(1, 2, listener);
        assertEquals(Arrays.asList("Leo", "Professor Owl"), names(listener.next()));
    }

    @Test
    public void chattingList() throws Exception {
        request.getChattingList(2, 2, listener);
        // Page 2 of size 2 leaves only the third chatting entry.
        assertEquals(Arrays.asList("Ivy"), names(listener.next()));
    }

    @Test
    public void myChartHistoryList() throws Exception {
        request.getMyChartHistoryList(1, 2, listener);
        List<ChartBean> lines = listener.next();
        assertEquals(2, lines.size());
        // Index 1 is the second of the two lines on page 1.
        assertEquals("assistant", lines.get(1).role);
        assertEquals("Hello! How was your day?", lines.get(1).content);
    }

    @Test
    public void rechargeList() throws Exception {
        request.rechargeList(listener);
        RootBean<RechargeBean> body = listener.next();
        assertEquals(1, body.code);
        assertEquals(Arrays.asList(6, 30, 98), body.data.prices);
    }

    @Test
    public void userInfo() throws Exception {
        request.userInfo(listener);
        RootBean<UserBean> body = listener.next();
        assertEquals(1, body.code);
        assertEquals("Ann", body.data.name);
        assertEquals(20, body.data.point);
    }

    @Test
    public void pointAddsToTheUsersTotal() throws Exception {
        request.getPoint(listener, "video");
        // The video ad adds 10 to the starting 20, and the server keeps the new total, so userInfo
        // reads 30 too.
        assertEquals(30, listener.<RootBean<PointBean>>next().data.point);
        request.userInfo(listener);
        assertEquals(30, listener.<RootBean<UserBean>>next().data.point);
    }

    @Test
    public void codeOtherThanOneCallsEachListenerOnceWithTheBodysData() throws Exception {
        // Page 0, an unknown category, size 0 and page 0 each make the server answer code 0 with
        // no data.
        request.getPlazaList("friends", 0, 2, listener);
        request.getPlazaList("strangers", 1, 2, listener);
        request.getCollectList(1, 0, listener);
        request.getChattingList(0, 2, listener);
        request.getMyChartHistoryList(0, 2, listener);
        for (int i = 0; i < 5; i++) {
            // Null here is the payload these list callbacks pass on when code isn't 1.
            assertNull(listener.next());
        }
        request.getPoint(listener, "popup");
        // Unlike the list calls, getPoint gets the envelope itself, so code 0 and null data are
        // visible.
        RootBean<PointBean> body = listener.next();
        assertEquals(0, body.code);
        assertNull(body.data);
        // No extra callback arrives within 300 ms, so no call fired its listener twice.
        assertNull(listener.got.poll(300, TimeUnit.MILLISECONDS));
    }

    /**
     * All seven run before any result is read; their completion order doesn't matter because every
     * expected value is null.
     */
    private void assertAllSevenGetNull() throws Exception {
        request.getPlazaList("friends", 1, 2, listener);
        request.getCollectList(1, 2, listener);
        request.getChattingList(1, 2, listener);
        request.getMyChartHistoryList(1, 2, listener);
        request.rechargeList(listener);
        request.userInfo(listener);
        request.getPoint(listener, "video");
        for (int i = 0; i < 7; i++) {
            assertNull(listener.next());
        }
    }

    @Test
    public void httpErrorStatusHandsNull() throws Exception {
        // The extra path segment makes every path unknown to the server, which answers 404; the
        // interceptor passes that on undecrypted.
        OkHttpNetManage.Companion.setBaseUrl(server.url() + "elsewhere/");
        assertAllSevenGetNull();
    }

    @Test
    public void transportFailureHandsNull() throws Exception {
        try (ServerSocket free = new ServerSocket(0)) {
            // The port is released when the try block closes the socket, so the requests find
            // nothing listening there.
            OkHttpNetManage.Companion.setBaseUrl("http://127.0.0.1:" + free.getLocalPort() + "/");
        }
        assertAllSevenGetNull();
    }

    @Test
    public void bodiesCrossTheWireEncrypted() throws Exception {
        request.getCollectList(1, 2, listener);
        listener.next();
        // Decrypting the captured body must give back exactly the JSON map, compared as parsed
        // trees so field order and spacing don't matter.
        assertFalse(server.lastBody.contains("page"));
        assertEquals(JsonParser.parseString("{\"page\":1,\"size\":2}"),
                JsonParser.parseString(OkHttpNetManage.Companion.decrypt(server.lastBody)));
    }
}
