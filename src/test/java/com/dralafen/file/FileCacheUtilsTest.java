package com.dralafen.file;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileCacheUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void pruneFilesDeletesTheOldestLeavingRoomForOneMore() throws Exception {
        for (int i = 0; i < 5; i++) {
            File file = folder.newFile("f" + i);
            file.setLastModified(1000000L * (5 - i));
        }
        FileCacheUtils.pruneFiles(null, folder.getRoot().getPath(), 3);
        assertEquals(new HashSet<>(Arrays.asList("f0", "f1")), new HashSet<>(Arrays.asList(folder.getRoot().list())));
    }
}
