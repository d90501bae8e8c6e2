/*
 * Backend user parsed by Gson: the uid used in photo paths, plus that user's photo list.
 */
package cn.quadetra.youaitc.beens;

import java.util.List;

public class UserBeen {
	private int uid;
	private List<PhotoBeen> listphoto;

	public int getUid() {
		return uid;
	}

	public List<PhotoBeen> getListphoto() {
		return listphoto;
	}
}
