/*
 * Tests two FileCacheUtils helpers on real data: pruneFiles on files in a temporary folder, and
 * deflate checked against java.util.zip.Inflater.
 */
package com.dralafen.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.zip.Inflater;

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
            // f0 gets the latest time (5,000,000 ms) and f4 the earliest (1,000,000 ms), so files
            // get older as the index rises.
            file.setLastModified(1000000L * (5 - i));
        }
        FileCacheUtils.pruneFiles(null, folder.getRoot().getPath(), 3);
        // With a limit of 3, the three oldest files (f2, f3, f4) are deleted and two remain, which
        // leaves room for one more under the limit.
        assertEquals(new HashSet<>(Arrays.asList("f0", "f1")), new HashSet<>(Arrays.asList(folder.getRoot().list())));
    }

    @Test
    public void deflateCompressesWhatInflaterRestores() throws Exception {
        byte[] data = new byte[1000];
        Arrays.fill(data, (byte) 7);
        byte[] packed = FileCacheUtils.deflate(data);
        // deflate also stores the size of its output in the static field compressedLength.
        assertEquals(packed.length, FileCacheUtils.compressedLength);
        Inflater inflater = new Inflater();
        inflater.setInput(packed);
        byte[] restored = new byte[1000];
        assertEquals(1000, inflater.inflate(restored));
        assertArrayEquals(data, restored);
    }
}
