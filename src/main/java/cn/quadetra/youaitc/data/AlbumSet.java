/*
 * Gson target for the ALBUM_LIST extra, a JSON object holding a photoList array.
 */
package cn.quadetra.youaitc.data;

import cn.quadetra.youaitc.beens.PhotoBeen;

import java.util.List;

public class AlbumSet {
	public List<PhotoBeen> photoList;
}
