/*
 * Weibo profile parsed by Gson from the WBINFO extra: id and sex.
 */
package cn.quadetra.youaitc.beens;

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
