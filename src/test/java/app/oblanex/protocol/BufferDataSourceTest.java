package app.oblanex.protocol;

import static org.junit.Assert.assertArrayEquals;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Arrays;

import org.junit.Test;

public class BufferDataSourceTest {

    @Test
    public void aRegionPastTheLastOneDigestsItsOwnBytes() throws Exception {
        byte[] data = new byte[100];
        for (int i = 0; i < data.length; i++) data[i] = (byte) i;
        BufferDataSource source = new BufferDataSource(ByteBuffer.wrap(data));
        MessageDigest regions = MessageDigest.getInstance("SHA-256");
        source.updateDigests(new MessageDigest[]{regions}, 0, 10);
        source.updateDigests(new MessageDigest[]{regions}, 50, 50);
        MessageDigest expected = MessageDigest.getInstance("SHA-256");
        expected.update(data, 0, 10);
        expected.update(Arrays.copyOfRange(data, 50, 100));
        assertArrayEquals(expected.digest(), regions.digest());
    }
}
