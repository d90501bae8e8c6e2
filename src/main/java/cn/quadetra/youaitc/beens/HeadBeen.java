package cn.quadetra.youaitc.beens;

/** The request head sent with a sign-in: which app asks, and the kind of request. */
public class HeadBeen {
	public String appId;
	public int type;
}
