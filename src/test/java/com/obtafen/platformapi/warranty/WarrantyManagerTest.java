package com.obtafen.platformapi.warranty;

import static org.junit.Assert.assertEquals;

import com.obtafen.platformapi.TestCallback;
import com.obtafen.platformapi.TestCloud;
import com.obtafen.platformapi.bean.BaseResponse;
import com.obtafen.platformapi.bean.WarrantyBean;
import com.obtafen.platformapi.user.UserApiManager;
import com.obtafen.platformapi.user.UserManager;

import java.util.List;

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
        UserApiManager.getInstance().commitWarranty("ORDER-1", "BP-01", "DE", account, "+49 30 1234", 1, apply);
        assertEquals(1000, apply.success().getCode());

        TestCallback<List<WarrantyBean>> list = new TestCallback<>();
        WarrantyManager.getInstance().getWarranty(list);
        assertEquals("BP-01", list.success().get(0).getProduct_name());
        assertEquals("BP-01", ((UserManager) UserManager.getInstance()).getCacheUserWarranty().get(0).getProduct_name());
    }
}
