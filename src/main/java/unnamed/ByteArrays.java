/*
 * Joins several byte arrays into one by summing their lengths and then copying each array, in
 * order, into a buffer of exactly that size.
 */
package unnamed;

import java.nio.ByteBuffer;

public class ByteArrays {
    public static byte[] concat(byte[][] arrayOfByteArray) {
        int i = 0;
        for (byte[] arrayOfByte : arrayOfByteArray) {
            i += arrayOfByte.length;
        }
        return concatWithLength(arrayOfByteArray, i);
    }

    /**
     * With no inputs this returns a new empty array, and with one input it returns that same array
     * uncopied. totlength must equal the sum of the lengths: a smaller value makes put overflow,
     * and a larger one leaves trailing zero bytes.
     */
    public static byte[] concatWithLength(byte[][] arrayOfByteArray, int totlength) {
        byte[] arrayOfByte = null;
        if (arrayOfByteArray.length == 0) {
            arrayOfByte = new byte[0];
        } else if (arrayOfByteArray.length == 1) {
            arrayOfByte = arrayOfByteArray[0];
        } else {
            ByteBuffer localByteBuffer = ByteBuffer.allocate(totlength);
            for (byte[] arr : arrayOfByteArray) {
                localByteBuffer.put(arr);
            }
            arrayOfByte = localByteBuffer.array();
        }
        return arrayOfByte;
    }
}
