/*
 * Drives UserTask's account calls through the real Retrofit client to the replacement server from
 * ServerTest, and checks the status of each Resource returned by await. The calls covered are send
 * code, register, login by password or by SMS code, and user info. A verification code is read
 * back from the server with lastCode once sendCode has succeeded, so code() must run before any
 * register or code login that needs it. Each test uses a different mobile number.
 */
package com.garriro.electronic.task;

import android.app.Application;

import com.garriro.electronic.ServerTest;
import com.garriro.electronic.model.LoginResult;
import com.garriro.electronic.net.core.Resource;
import com.garriro.electronic.net.core.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

/** Account calls through UserTask and the real Retrofit client against the replacement server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountTaskTest extends ServerTest {

    private UserTask task() {
        return new UserTask(RuntimeEnvironment.getApplication());
    }

    /**
     * Asserts the send succeeded before reading the code, so a refused send fails the test here
     * rather than later at register or login.
     */
    private String code(UserTask task, String mobile, int type) throws InterruptedException {
        assertEquals(Status.SUCCESS, await(task.sendCode(mobile, type)).status);
        return server.lastCode(mobile);
    }

    @Test
    public void registerThenLoginWithPassword() throws Exception {
        UserTask task = task();
        Resource<LoginResult> reg = await(task.register("13800000001", "secret1", code(task, "13800000001", 1)));
        assertEquals(reg.message, Status.SUCCESS, reg.status);
        Resource<LoginResult> login = await(task.login("13800000001", "secret1", null));
        assertEquals(login.message, Status.SUCCESS, login.status);
        assertEquals(reg.data.getUser_id(), login.data.getUser_id());
        // The task also keeps the login result: its cached user id must match the id the login
        // just returned.
        assertEquals(login.data.getUser_id(), task.getLoginResultCache().getUser_id());
        assertEquals(Status.SUCCESS, await(task.getUserInfo()).status);
    }

    @Test
    public void loginWithSmsCodeAndRejectsWrongOnes() throws Exception {
        UserTask task = task();
        await(task.register("13800000002", "secret2", code(task, "13800000002", 1)));
        Resource<LoginResult> wrongPwd = await(task.login("13800000002", "nope", null));
        assertEquals(Status.ERROR, wrongPwd.status);
        assertFalse(wrongPwd.message.isEmpty());
        String code = code(task, "13800000002", 2);
        // Picks a wrong code that cannot equal the real one: if the server sent 0000 the test uses
        // 1111, otherwise it uses 0000.
        Resource<LoginResult> wrongCode = await(task.login("13800000002", null, code.equals("0000") ? "1111" : "0000"));
        assertEquals(Status.ERROR, wrongCode.status);
        Resource<LoginResult> ok = await(task.login("13800000002", null, code));
        assertEquals(ok.message, Status.SUCCESS, ok.status);
        assertNotNull(ok.data.getToken());
    }

    @Test
    public void registerRefusesATakenMobile() throws Exception {
        UserTask task = task();
        await(task.register("13800000003", "secret3", code(task, "13800000003", 1)));
        // Once the mobile is registered, a new type 1 code is refused, and the register below,
        // which reuses whatever lastCode still holds, must fail too.
        assertEquals(Status.ERROR, await(task.sendCode("13800000003", 1)).status);
        Resource<LoginResult> again = await(task.register("13800000003", "other", server.lastCode("13800000003")));
        assertEquals(Status.ERROR, again.status);
    }
}
