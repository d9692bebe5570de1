/*
 * Checks warranty handling against a local CloudServer. A warranty is submitted through
 * UserApiManager.commitWarranty, then WarrantyManager lists it and UserManager caches the list.
 * The request body must carry the origin argument. Each test first signs up a fresh account, so
 * the calls run logged in.
 */
package com.obtafen.platformapi.warranty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obtafen.platformapi.TestCallback;
import com.obtafen.platformapi.TestCloud;
import com.obtafen.platformapi.bean.BaseResponse;
import com.obtafen.platformapi.bean.WarrantyBean;
import com.obtafen.platformapi.user.UserApiManager;
import com.obtafen.platformapi.user.UserManager;
import com.carozhu.rxhttp.retrofitOkhttp.RetrofitOkhttpClient;

import java.util.List;

import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A warranty applied for, then listed and cached, against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WarrantyManagerTest {

    @Test
    public void anAppliedWarrantyIsListedAndCached() throws Exception {
        TestCloud.setUp();
        String account = TestCloud.signUp("pass");
        TestCallback<BaseResponse> apply = new TestCallback<>();
        // The last argument is the origin, which the second test looks for in the request body.
        UserApiManager.getInstance().commitWarranty("ORDER-1", "BP-01", "DE", account, "+49 30 1234", 1, apply);
        assertEquals(1000, apply.success().getCode());

        TestCallback<List<WarrantyBean>> list = new TestCallback<>();
        WarrantyManager.getInstance().getWarranty(list);
        assertEquals("BP-01", list.success().get(0).getProduct_name());
        // getWarranty also fills UserManager's warranty cache; the cast is needed to reach
        // getCacheUserWarranty.
        assertEquals("BP-01", ((UserManager) UserManager.getInstance()).getCacheUserWarranty().get(0).getProduct_name());
    }

    @Test
    public void theWarrantyIsAppliedForWithTheGivenOrigin() throws Exception {
        TestCloud.setUp();
        String account = TestCloud.signUp("pass");
        StringBuilder sent = new StringBuilder();
        // Adding an interceptor drops the cached Retrofit, so every later call passes through it.
        // It copies each request body into sent and then proceeds with the unchanged request.
        RetrofitOkhttpClient.getInstance().addInterceptor(chain -> {
            Buffer body = new Buffer();
            chain.request().body().writeTo(body);
            sent.append(body.readUtf8());
            return chain.proceed(chain.request());
        });
        TestCallback<BaseResponse> apply = new TestCallback<>();
        UserApiManager.getInstance().commitWarranty("ORDER-2", "BP-01", "DE", account, "+49 30 1234", 2, apply);
        assertEquals(1000, apply.success().getCode());
        // sent holds every body sent since the interceptor was added; the origin 2 must appear
        // among them as a JSON number.
        assertTrue(sent.toString(), sent.toString().contains("\"origin\":2"));
    }
}
