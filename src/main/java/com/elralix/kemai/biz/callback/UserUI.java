/*
 * Callback contracts for account and user flows. These include SMS code checks, registration,
 * login, avatar handling, mobile replacement, feedback, QR-code login, web session status, logout,
 * and short or forum URL lookups. Many interfaces pair a success method with a failure method,
 * some of which carry a message or token. Others deliver a single value, such as a KMUser, Bitmap,
 * Uri, File or String, or only signal an event. They hold no state; the calling code decides which
 * method fires.
 */
package com.elralix.kemai.biz.callback;

import android.graphics.Bitmap;
import android.net.Uri;

import com.elralix.kemai.model.ShortUrlModel;
import com.elralix.kemai.model.db.AddNoteModel;

import java.io.File;
import java.util.List;

import kmt.sqlite.kemai.KMUser;

public interface UserUI {
	/**
	 * 注册检查号码后的回调
	 */
	public interface CheckSmsCode {
		/**
		 * The success path delivers a registerToken string; the failure path carries no argument,
		 * so the receiver gets no reason for the failure.
		 */
		public void checkSmsCodeSucBack(String registerToken);

		public void checkSmsCodeFailed();
	}

	/**
	 * 检查手机号码是否被注册
	 */
	public interface OnCheckMobileIsRegister {
		public void checkMobileRegister();
	}

	/**
	 * 注册提交用户信息
	 */
	public interface SubmitUserInfo {
		public void submitUserInfoSucBack();

		public void submitUserInfoFailed();
	}

	/**
	 * 获取用户信息
	 */
	public interface OnGetUserInfoListener {
		public void getUserInfoBack(KMUser kmuser);
	}

	/**
	 * 保存头像到本地后点回调
	 */
	public interface SaveBitmapToLocalback {
		public void saveBitmapToLocalBack(String url);
	}

	public interface OnGetBitmapListener {
		public void getBitmapBack(Bitmap bitmap);
	}

	/**
	 * 获取头像回调
	 */
	public interface OnGetHeaderListener {
		public void getHeaderBack(Uri key);
	}

	public interface OnCallBackListener {
		/**
		 * Takes a plain Object even though the parameter is named uri, so an implementation must
		 * cast to whatever type its caller sends.
		 */
		public void callback(Object uri);
	}

	/**
	 * 注册回调
	 */
	public interface OnRegisterBack {
		public void registerSuc();

		public void registerFailed();
	}

	/**
	 * 发送手机验证码回调
	 */
	public interface GetMobileCode {
		public void getMobileCodeSucBack();

		/**
		 * Failure carries a msg string, unlike several failure callbacks here that take no
		 * argument.
		 */
		public void getMobileCodeFailed(String msg);
	}

	/**
	 * 登录失败回调
	 */
	public interface OnLoginFailedListener {
		public void loginFaled();
	}

	public interface GetCodeBack {
		public void getCodeBack(Uri uri);
	}

	public interface OnChangeHeaderListener {
		public void onPhotoPrepared(File file);
	};

	public interface OnComentListener {
		public void momentData(List<AddNoteModel> mList);
	}

	public interface MobileRegisteredBack {
		public void mobileRegistered();
	}
	
	public interface ClearCode{
		public void clearCode();
	}

    public interface OnResultListener {
        public void onResult();
    };

    /**
     * 订单提交/更新
     */
    public interface UpdateTrade {
        /**
         * On success the trade's id is passed back as a String; failure passes nothing.
         */
        public void updateTradeSuc(String tradeId);

        public void updateTradeFailed();
    }

    public interface CancelCountDownTimer {
        public void cancelCountDownTimer();
    }

    public interface StartTimer {
        public void startTimer();
    }

    public interface ReplaceMobileBack {
        public void replaceMobileSuc();

        /**
         * The failure side carries a message string, while success carries nothing.
         */
        public void replaceMobileFailed(String msg);
    }

    /**
     * 反馈
     */
    public interface FeedBackBack {
        public void feedbackBack();
    }

    public interface OnQRCodeLoginListener {
        /**
         * 登录成功
         *
         * @param result 返回连接参数
         */
        public void qrCodeLoginSuccess(String result);

        /**
         * 登录失败
         */
        public void qrCodeLoginFailed();
    }

    /**
     * Both outcomes carry a string: result on success and an error message on failure.
     */
    public interface OnQRCodeVerifyListener {

        /**
         * 验证成功
         */
        public void verifyQRCodeSuccess(String result);

        /**
         * 验证失败
         *
         * @param msg 返回错误信息
         */
        public void verifyQRCodeFailed(String msg);

    }

    /**
     * 检查web在线不在线
     */
    public interface OnCheckWebLoginStatusListener {

        /**
         * web在线
         */
        public void onLine();

        /**
         * web无效
         */
        public void offLine();
    }

    public interface OnForceLogoutListener {

        /**
         * 登出成功
         */
        public void logOutSuccess();

        /**
         * 登出失败
         */
        public void logOutfailed();
    }

    public interface OnGetBBSURLListener {
        public void getBBSUrl(String mUrl);
    }

    public interface OnGetShortUrlListener {
        public void onGetShortUrl(ShortUrlModel shortUrlModel);
    }
}
