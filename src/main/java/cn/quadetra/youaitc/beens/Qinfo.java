/*
 * QQ profile parsed by Gson from the QINFO intent extra: openid, nickname and sex.
 */
package cn.quadetra.youaitc.beens;

public class Qinfo {
	private String openid;
	private String nickname;
	private short sex;

	public String getOpenid() {
		return openid;
	}

	public String getNickname() {
		return nickname;
	}

	public short getSex() {
		return sex;
	}
}
