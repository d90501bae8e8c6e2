package cn.quadetra.youaitc.beens;

/** The Weibo user, as the Weibo sign-in hands it on. */
public class Wbinfo {
	private String id;
	private short sex;

	public String getId() {
		return id;
	}

	public short getSex() {
		return sex;
	}
}
