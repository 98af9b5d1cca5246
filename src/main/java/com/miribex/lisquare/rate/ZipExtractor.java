/*
 * Extracts the top-level files of a zip archive into a directory, returning true on success and
 * false after printing any exception.
 */
package com.miribex.lisquare.rate;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipExtractor {
    public static boolean unzip(String srcFile,String dstPath){
        ZipInputStream zipInputStream = null;
        try {
            zipInputStream = new ZipInputStream(new FileInputStream(srcFile));
            ZipEntry entry;
            String szName = "";
            while((entry=zipInputStream.getNextEntry())!=null){
                szName = entry.getName();
                Log.d("szName",szName);
                // Names containing "/" are skipped, so directory entries and files in subfolders
                // are not extracted.
                if (!szName.contains("/")){

                    // dstPath is joined by plain concatenation and needs a trailing separator:
                    // "out/" with "a.txt" gives "out/a.txt"; existing files are overwritten.
                    File file = new File(dstPath+szName);
                    FileOutputStream fos = new FileOutputStream(file);
                    try {
                        int len = -1;
                        byte[] buffer = new byte[1024];
                        // read returns -1 at the end of the current entry, so this loop copies
                        // exactly one entry.
                        while((len = zipInputStream.read(buffer))!=-1){
                            fos.write(buffer,0,len);
                            fos.flush();
                        }
                    } finally {
                        fos.close();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Files written before the failure stay on disk.
            return false;
        }finally {
            if(zipInputStream!=null)
                try {
                    zipInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }

        return true;
    }
}
