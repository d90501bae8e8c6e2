/*
 * Photo entry parsed by Gson, with the pid used in delete paths and an image URL.
 */
package cn.quadetra.youaitc.beens;

public class PhotoBeen {
	private int pid;
	private String url;

	public int getPid() {
		return pid;
	}

	public String getUrl() {
		return url;
	}
}
