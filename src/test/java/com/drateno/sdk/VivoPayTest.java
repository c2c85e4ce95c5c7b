/*
 * Exercises the vivo pay adapter under Robolectric: the request signature, the pay answer codes
 * with the cached order list, the order extra string, and the missed-order query. Each test begins
 * from freshly reset static SDK and adapter state and a new game activity. Pay and query answers
 * arrive as tasks on the main looper, so every test calls idle() before it asserts.
 */
package com.drateno.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.drateno.android.sdk.Yodo1Builder;
import com.drateno.android.sdk.helper.Yodo1ProductFactory;
import com.drateno.android.sdk.kit.YSharedPreferences;
import com.drateno.android.sdk.open.Yodo1Purchase;
import com.drateno.sdk.adapter.entity.ChannelPayInfo;
import com.drateno.sdk.adapter.entity.User;
import com.drateno.sdk.adapter.function.PayAdapterBase;
import com.drateno.sdk.basic.SignatureUtils;
import com.drateno.sdk.basic.VivoAccountAdapter;
import com.drateno.sdk.basic.VivoPayAdapter;
import com.unity3d.player.UnityPlayerActivity;
import com.vivo.unionsdk.open.VivoUnionSDK;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class VivoPayTest {
    /**
     * Each pay answer is recorded as "result code data", so index n holds the nth pay of the
     * current test.
     */
    private final List<String> heard = new ArrayList<>();
    private final User user = new User("player-1", 3, "Skier");
    private ActivityController<UnityPlayerActivity> game;
    private PayAdapterBase payAdapter;

    @Before
    public void startGame() {
        // These three are static and outlive a test, so they are reset before the activity is
        // built; openId is what later appears as channelUserid.
        VivoUnionSDK.reset();
        VivoPayAdapter.missOrders = null;
        VivoAccountAdapter.openId = "open-1";
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        payAdapter = Yodo1Builder.getInstance().getPayAdapter();
    }

    /**
     * Runs the tasks already queued on the main looper, so posted callbacks have run before the
     * next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void pay() {
        Yodo1Purchase.pay(game.get(), "ski_coins_60", user, (result, code, data) -> heard.add(result + " " + code + " " + data));
        idle();
    }

    /**
     * The cache is stored as one JSON array string under this preferences key.
     */
    private JSONArray cachedOrders() throws Exception {
        return new JSONArray(YSharedPreferences.getString(game.get(), "MissOrderProductData"));
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // The %032x format keeps leading zeros that BigInteger drops: a digest whose first byte is
        // 0x0f would otherwise print as 31 characters.
        return String.format("%032x", new BigInteger(1, digest));
    }

    @Test
    public void signatureSortsTheNonEmptyParametersAndAppendsTheKeyHash() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("orderAmount", "600");
        params.put("appId", "105612345");
        params.put("balance", "");
        params.put("signature", "old");
        params.put("signMethod", "MD5");
        // The expected string leaves out the empty balance and the signature and signMethod
        // entries, sorts the remaining keys (appId before orderAmount), joins them as key=value
        // with &, appends the hash of the key, then hashes the whole string.
        String expected = md5("appId=105612345&orderAmount=600&" + md5("secret"));
        assertEquals(expected, SignatureUtils.sign(params, "secret"));
    }

    @Test
    public void payAnswersAndKeepsOnlyUnansweredOrdersCached() throws Exception {
        // With no result set, the answer is result 0 and code -2, and the order stays in the
        // cache.
        pay();
        assertTrue(heard.get(0).startsWith("0 -2 "));
        JSONObject kept = cachedOrders().getJSONObject(0);
        assertEquals("ski_coins_60", kept.getString("productId"));

        VivoUnionSDK.setNextPayResult(-1);
        pay();
        assertTrue(heard.get(1).startsWith("2 -1 "));
        // A failed pay answers 2 and -1, and the cache still holds exactly one entry.
        assertEquals(1, cachedOrders().length());

        VivoUnionSDK.setNextPayResult(0);
        pay();
        // Skips the four-character "1 0 " prefix to parse the data JSON.
        JSONObject data = new JSONObject(heard.get(2).substring("1 0 ".length()));
        assertTrue(data.getString("channelOrderId").startsWith("trans"));
        assertTrue(VivoUnionSDK.getPendingOrders().isEmpty());
        assertEquals(1, cachedOrders().length());
        // The one cached entry is still the first order, so the successful pay left no entry of
        // its own.
        assertEquals(kept.getString("orderId"), cachedOrders().getJSONObject(0).getString("orderId"));
    }

    @Test
    public void orderExtraCarriesAmountTitleOrderModeAndUser() {
        ChannelPayInfo payInfo = Yodo1ProductFactory.getInstance().getProductData("ski_coins_60");
        payInfo.setOrderId("order-1");
        // extInfo carries the order id, and channelUserid is the openId set in startGame.
        assertEquals("orderAmount=600&orderTitle=60 Coins&orderDesc=A pouch of 60 coins&extInfo=order-1"
                + "&game_type=online&channelUserid=open-1", payAdapter.createOrderExtra(payInfo, user));
    }

    @Test
    public void missedOrdersAreMatchedReportedAndCompleted() throws Exception {
        VivoUnionSDK.loseNextPayAnswer();
        pay();
        String orderId = cachedOrders().getJSONObject(0).getString("orderId");
        List<String> matched = new ArrayList<>();
        // The first query returns false and never calls its callback, since matched ends up
        // holding just one entry.
        assertFalse(payAdapter.queryMissOrder(game.get(), (result, payInfos) -> matched.add("none")));
        idle();
        assertTrue(payAdapter.queryMissOrder(game.get(), (result, payInfos) -> {
            for (ChannelPayInfo info : payInfos) {
                matched.add(result + " " + info.getProductId() + " " + info.getOrderId());
            }
        }));
        idle();
        // One match with result 1 and the cached order id; no order is left pending afterwards.
        assertEquals(List.of("1 ski_coins_60 " + orderId), matched);
        assertTrue(VivoUnionSDK.getPendingOrders().isEmpty());
    }

    @Test
    public void missedOrdersMatchNothingOnceTheGameIsGone() {
        VivoUnionSDK.loseNextPayAnswer();
        pay();
        // Asks for missed orders before the activity is destroyed, so this answer is queued while
        // the game is still alive.
        VivoUnionSDK.queryMissOrderResult("open-1");
        idle();
        Activity activity = game.get();
        game.pause().stop().destroy();
        List<Integer> sizes = new ArrayList<>();
        // The query gets the destroyed activity, yet its callback still runs once, with an empty
        // list.
        assertTrue(payAdapter.queryMissOrder(activity, (result, payInfos) -> sizes.add(payInfos.size())));
        idle();
        assertEquals(List.of(0), sizes);
    }
}
