package org.cyvirix.lib.bitmap.output.save;

/**
 * Where BitmapSaver writes: PICTURESAPPDIR is Pictures/<folder> in shared storage.
 */
public enum SaveDIR {
    PICTURESAPPDIR
}
