package cn.quadetra.youaitc;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.quadetra.youaitc.app.AppUtils;
import cn.quadetra.youaitc.app.BaseApplication;
import cn.quadetra.youaitc.app.LoginSupport;
import cn.quadetra.youaitc.app.LoginTask;
import cn.quadetra.youaitc.beens.HeadBeen;
import cn.quadetra.youaitc.beens.Login3Been;
import cn.quadetra.youaitc.beens.Qinfo;
import cn.quadetra.youaitc.beens.Wbinfo;
import cn.quadetra.youaitc.c.HeadHelper;
import cn.quadetra.youaitc.e.Logger;
import cn.quadetra.youaitc.e.ToastUtils;
import cn.quadetra.youaitc.fragment.CompleteBirthdayFragment;
import cn.quadetra.youaitca.R;

public class CompleteInfoActivity extends LoginSupport implements
		View.OnClickListener {

	ImageView backButton;
	TextView titleView;
	Button saveButton;

	/**
	 * This default is sent at login until the save button builds a birthday from the picker.
	 */
	String birthday = "1990-01-01";

	short sex;

	Qinfo qqInfo;
	Wbinfo weiboInfo;

	private final Logger logger = Logger
			.getLogger(CompleteInfoActivity.class);

	private void goBack() {
		// A count of 1 means only the first entry remains. Popping it would empty the back stack,
		// so the activity finishes instead.
		if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
			finish();
		} else {
			getSupportFragmentManager().popBackStack();
		}
	}

	@Override
	public void onLoginFailed() {

		logger.log("LOGIN failed  do nothing。。。。。。。。。。。");
	}

	public void loginWithQQ(Qinfo newQqInfo) {
		// Here 2 marks QQ and 3 marks Weibo, matching the values onCreate logs. For QQ the
		// platform is set before the null check.
		BaseApplication.loginPlatform = 2;
		HeadBeen headBeen = HeadHelper.getHeadBeen(
				this,
				0);
		if (newQqInfo != null) {
			Login3Been loginbean = new Login3Been();
			loginbean.setBrithday(birthday);
			// A platform sex of 2 is replaced by the locally chosen sex field. Any other value is
			// sent as given.
			if (newQqInfo.getSex() != 2) {
				loginbean.setSex(newQqInfo.getSex());
			} else {
				loginbean.setSex(sex);
			}

			logger.log("qq nick:" + newQqInfo.getNickname());
			logger.log("qq id:" + newQqInfo.getOpenid());
			logger.log("qq sex:" + newQqInfo.getSex());
			loginbean.setOpenid(newQqInfo.getOpenid());
			loginbean.setHeadBeen(headBeen);
			loginbean.setQinfo(newQqInfo);
			loginbean.setImei(AppUtils.getImei(this));
			new LoginTask(this).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR,
					loginbean);
		} else {
			ToastUtils.show(this, "登陆失败");
		}
	}

	public void loginWithWeibo(Wbinfo newWeiboInfo) {

		if (newWeiboInfo != null) {
			BaseApplication.loginPlatform = 3;
			HeadBeen headBeen = HeadHelper.getHeadBeen(
					this,
					0);
			Login3Been loginbean = new Login3Been();
			loginbean.setOpenid(newWeiboInfo.getId());
			if (newWeiboInfo.getSex() != 2) {
				loginbean.setSex(newWeiboInfo.getSex());
			} else {
				loginbean.setSex(sex);
			}

			loginbean.setBrithday(birthday);
			loginbean.setHeadBeen(headBeen);
			loginbean.setWbinfo(newWeiboInfo);
			loginbean.setImei(AppUtils.getImei(this));
			logger.log("LOGIN for sampleapp。。。。。。。。。。。");

			new LoginTask(this).executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR,
					loginbean);
		} else {
			ToastUtils.show(this, "登陆出错");
		}
	}

	protected void showBirthdayConfirm(String birthday) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("您选择的生日是" + birthday + "，提交后不可更改。");
		builder.setPositiveButton("确认", new ConfirmBirthdayListener(this));
		builder.setNegativeButton("取消", new CancelBirthdayListener(this));
		builder.create().show();
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			goBack();
		} else if (v == saveButton) {
			// The parts are joined with "-" exactly as stored. Any zero padding must already be
			// present in the static fields.
			birthday = CompleteBirthdayFragment.year
					+ "-" + CompleteBirthdayFragment.month + "-"
					+ CompleteBirthdayFragment.day;
			logger.log("birthday:" + birthday);
			showBirthdayConfirm(birthday);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The fullscreen flags are set before super.onCreate and setContentView, so the first
		// layout is already fullscreen.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		this.getSupportActionBar().b();
		setContentView(R.layout.activity_completeinfo);
		saveButton = (Button) findViewById(R.id.completeinfo_header_btn_save);
		saveButton.setOnClickListener(this);
		backButton = (ImageView) findViewById(R.id.completeinfo_header_iv_back);
		backButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.completeinfo_header_tv_title);
		getSupportFragmentManager().beginTransaction()
				.add(R.id.completeinfo_fl_content, new CompleteBirthdayFragment())
				.addToBackStack(null).commit();
		if (BaseApplication.loginPlatform == 2) {
			logger.log(" PLATFORM_QQ");
		} else if (BaseApplication.loginPlatform == 3) {
			logger.log(" PLATFORM_WEIBO");
		}

		// The progress dialog is shown only while isActivityRunning is true.
		if (isActivityRunning) {
			getProDialog().show();
		}

		startPlatformLogin();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// super sees every key first. Back with one entry left finishes and returns false, and all
		// other cases return true.
		super.onKeyDown(keyCode, event);
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& getSupportFragmentManager().getBackStackEntryCount() == 1) {
			finish();
			return false;
		} else {
			return true;
		}

	}

}
