/*
 * Checks the login screen: input checks that refuse bad input with a toast and show no dialog, and
 * a login against the local ShopServer's customer data that saves the customer into the shlogin
 * preferences. It also checks that a wrong password saves nothing and that the header and shortcut
 * buttons open their screens. Each test gets a new LoginActivity from open() and reads the same
 * shlogin preferences that the app writes.
 */
package com.example.shanghuoclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.example.shanghuoclient.activity.LoginActivity;
import com.example.shanghuoclient.activity.MyOrderActivity;
import com.example.shanghuoclient.activity.RegisterActivity;
import com.example.shanghuoclient.activity.Shortcut_LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.ShopServer;

public class LoginActivityTest extends ShopHost {
	LoginActivity activity;
	SharedPreferences shlogin;

	@Before
	public void open() {
		activity = Robolectric.setupActivity(LoginActivity.class);
		shlogin = activity.getSharedPreferences("shlogin", Context.MODE_PRIVATE);
	}

	/**
	 * Fills both fields before each click, so every case replaces the text of the one before.
	 */
	void login(String phone, String password) {
		((EditText) activity.findViewById(R.id.userName_EditText)).setText(phone);
		((EditText) activity.findViewById(R.id.password_EditText)).setText(password);
		activity.findViewById(R.id.login_btn).performClick();
	}

	String nextScreen() {
		// getNextStartedActivity removes the intent it returns, so each call sees only the screen
		// started since the previous check.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void badInputToastsAndSendsNothing() {
		// Each row holds a phone, a password and the expected toast: an empty phone, an 11-digit
		// number of the wrong form, an empty password and a 5-character password.
		String[][] cases = {{"", "123456", "手机号不能为空"}, {"12345678901", "123456", "手机号码格式不正确"},
				{"13800138000", "", "密码不能为空"}, {"13800138000", "12345", "密码格式不正确,请正确填写"}};
		for (String[] input : cases) {
			login(input[0], input[1]);
			assertEquals(input[2], ShadowToast.getTextOfLatestToast());
			// No dialog means the check stopped the login before anything was shown for a request.
			assertNull(ShadowDialog.getLatestDialog());
		}
	}

	@Test
	public void goodCredentialsSaveCustomerAndOpenMain() throws Exception {
		login("13800138000", "123456");
		// The screen finishes only once the server has answered with a customer and it has been
		// saved.
		until(() -> activity.isFinishing());
		assertEquals(MyOrderActivity.class.getName(), nextScreen());
		assertEquals("1", shlogin.getString("id", null));
		assertEquals("小王", shlogin.getString("nickName", null));
		// The values come from the server's customer object, which has its password removed;
		// balance keeps its text form "100.00".
		assertEquals("100.00", shlogin.getString("balance", null));
		// A dialog was shown for the request and has been closed again.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The password goes in the body, not in the address that logs keep.
		assertFalse(ShopServer.lastRequest.contains("123456"));
	}

	@Test
	public void wrongPasswordToastsAndSavesNothing() throws Exception {
		login("13800138000", "654321");
		// For a wrong password the server answers success "false", and the app toasts instead of
		// saving.
		until(() -> "登录失败，请检查网络和用户名密码！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(shlogin.contains("id"));
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void headerAndShortcutOpenTheirScreens() {
		activity.findViewById(R.id.btn_header_right).performClick();
		assertEquals(RegisterActivity.class.getName(), nextScreen());
		activity.findViewById(R.id.no_btn).performClick();
		assertEquals(Shortcut_LoginActivity.class.getName(), nextScreen());
		// Set to 1 first, so the check below proves that the left header resets it to 0.
		MyOrderActivity.PAGE_INDEX = 1;
		activity.findViewById(R.id.btn_header_left).performClick();
		assertEquals(MyOrderActivity.class.getName(), nextScreen());
		assertEquals(0, MyOrderActivity.PAGE_INDEX);
		// The left header also finishes the login screen.
		assertTrue(activity.isFinishing());
	}
}
