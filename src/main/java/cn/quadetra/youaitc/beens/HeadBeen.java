/*
 * Plain payload part that Gson serializes, holding the app's package name and a type number.
 */
package cn.quadetra.youaitc.beens;

public class HeadBeen {
	public String appId;
	public int type;
}
