package com.dalribex.wenyanwen;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Mends the host: Robolectric lists a folder that holds folders as the nested file paths
 * ("xiaoxue/a.txt"), where Android gives the folder names ("xiaoxue"). Registered in
 * robolectric.properties.
 */
@Implements(AssetManager.class)
public class ShadowFolderAssetList extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        Set<String> names = new LinkedHashSet<>();
        for (String name : ShadowArscAssetManager14.nativeList(ptr, path)) {
            names.add(name.split("/")[0]);
        }
        return names.toArray(new String[0]);
    }
}
