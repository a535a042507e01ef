/*
 * Calls the app's Retrofit services against the backend started for each test. Responses pass
 * through RxUtil.transformerJson, so one test checks the success path into beans and the other
 * checks the error envelope path into ServerException.
 */
package com.evmetro.znj.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.evmetro.lib.http.exception.ServerException;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.main.model.NewsCategory;
import com.evmetro.znj.server.BackendStub;

import io.reactivex.observers.TestObserver;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RetrofitManagerTest {

    /** 启动后端替身, 并以 znj.backend 把应用的所有主机指向它. */
    @Before
    public void startBackend() throws Exception {
        // Whatever BackendStub.start() returns is stored under RetrofitManager.BACKEND_PROPERTY
        // before any service is called.
        System.setProperty(RetrofitManager.BACKEND_PROPERTY, BackendStub.start());
    }

    /**
     * Runs once after the whole class. The property is cleared so that later test classes do not
     * keep this backend address.
     */
    @AfterClass
    public static void stopBackend() {
        System.clearProperty(RetrofitManager.BACKEND_PROPERTY);
        BackendStub.stop();
    }

    @Test
    public void newsTabCategoriesComeBackIntoTheBeans() {
        List<NewsCategory> categories = RetrofitManager.getInstance().getNewsService()
                .getNewsCategories("gdmmArticleCategory")
                .map(RxUtil.<List<NewsCategory>>transformerJson())
                .blockingFirst();
        assertEquals(3, categories.size());
        assertEquals("101", categories.get(0).getCatId());
        assertEquals("推荐", categories.get(0).getCatName());
    }

    @Test
    public void errorEnvelopeEndsInServerException() throws Exception {
        TestObserver<UserInfo> observer = RetrofitManager.getInstance().getUserService()
                .loginByVerifyCode("13800138000", "000000", null)
                .map(RxUtil.<UserInfo>transformerJson())
                .test();
        assertTrue(observer.await(10, TimeUnit.SECONDS));
        // Passes only when the error is a ServerException with code 400 and exactly this message.
        observer.assertError(e -> e instanceof ServerException
                && ((ServerException) e).getCode() == 400
                && "验证码错误".equals(((ServerException) e).getMsg()));
    }
}
