/*
 * Request body for login3, filled through setters and turned into JSON by Gson from its private
 * field names, so renaming a field changes what is sent. setBrithday fills the birthday field.
 */
package cn.quadetra.youaitc.beens;

public class Login3Been {
	private String openid;
	private short sex;
	private String birthday;
	private String imei;
	private HeadBeen headBeen;
	private Qinfo qinfo;
	private Wbinfo wbinfo;

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public void setSex(short sex) {
		this.sex = sex;
	}

	public void setBrithday(String birthday) {
		this.birthday = birthday;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setHeadBeen(HeadBeen headBeen) {
		this.headBeen = headBeen;
	}

	public void setQinfo(Qinfo qinfo) {
		this.qinfo = qinfo;
	}

	public void setWbinfo(Wbinfo wbinfo) {
		this.wbinfo = wbinfo;
	}
}
