// Stand-in for imgselector's album config (io.github.lijunguan.imgselector): the picker settings that
// travel to AlbumActivity in the "albumConfig" extra.
package io.github.lijunguan.imgselector;

import java.io.Serializable;

public class AlbumConfig implements Serializable {
    public int toolbarColor = 0xFF3F51B5;
    public int maxCount = 9;
    public int selectModel = ImageSelector.MULTI_MODE;
}
