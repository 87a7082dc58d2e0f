// Stand-in for advanced Luban's OnMultiCompressListener (me.shaohui.advancedluban): compression callbacks.
package me.shaohui.advancedluban;

import java.io.File;
import java.util.List;

public interface OnMultiCompressListener {
    void onStart();

    void onSuccess(List<File> fileList);

    void onError(Throwable e);
}
