/*
 * Finds the emoji metadata inside a font held in a mapped buffer and returns a MetadataList rooted
 * at it. It walks the font's table directory to the 'meta' table and scans that table's data maps
 * for an emoji entry. It then switches to little-endian and sets the flatbuffer root, vtable start
 * and vtable size by hand. Every failure leaves as an exception, thrown unchecked through rethrow.
 */
package app.layout;

import androidx.emoji2.text.flatbuffer.MetadataList;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.MappedByteBuffer;

public abstract class MetadataReader {
    public static MetadataList readMetadata(MappedByteBuffer mappedBuffer) {
        try {
            // duplicate shares the bytes but keeps its own position and byte order, so the reads
            // below leave the caller's buffer position untouched.
            ByteBuffer buffer = mappedBuffer.duplicate();
            buffer.order(ByteOrder.BIG_ENDIAN);
            // skip the font version
            ((Buffer) buffer).position(buffer.position() + 4);
            int tableCount = buffer.getShort() & 0xffff;
            if (tableCount > 100) {
                throw new IOException("Cannot read metadata.");
            }
            // skip searchRange, entrySelector and rangeShift
            ((Buffer) buffer).position(buffer.position() + 6);
            int entryIndex = 0;
            int tableIndex = 0;
            long metaOffset;
            while (true) {
                if (tableIndex >= tableCount) {
                    metaOffset = -1L;
                    break;
                }
                // Each table record is 16 bytes: the tag, a checksum that is skipped, the offset
                // read as unsigned, and a length that is skipped.
                int tag = buffer.getInt();
                ((Buffer) buffer).position(buffer.position() + 4);
                metaOffset = buffer.getInt() & 0xffffffffL;
                ((Buffer) buffer).position(buffer.position() + 4);
                // 'meta' table tag
                if (1835365473 == tag) {
                    break;
                }
                tableIndex++;
            }
            if (metaOffset != -1L) {
                // metaOffset is absolute, so the jump is computed relative to the current
                // position; 12 header bytes then precede the data map count.
                int skip = (int) (metaOffset - buffer.position());
                ((Buffer) buffer).position(buffer.position() + skip);
                ((Buffer) buffer).position(buffer.position() + 12);
                long dataMapCount = buffer.getInt() & 0xffffffffL;
                while (entryIndex < dataMapCount) {
                    int tag = buffer.getInt();
                    long dataOffset = buffer.getInt() & 0xffffffffL;
                    buffer.getInt();
                    // only the 'Emji' and 'emji' entries hold the metadata
                    if (1164798569 != tag && 1701669481 != tag) {
                        entryIndex++;
                        continue;
                    }
                    ((Buffer) buffer).position((int) (dataOffset + metaOffset));
                    MetadataList metadataList = new MetadataList();
                    buffer.order(ByteOrder.LITTLE_ENDIAN);
                    // Absolute getInt does not move the position: at position 4064 with a root
                    // offset of 16, the table lies at 4080.
                    int rootOffset = buffer.getInt(buffer.position());
                    int tablePosition = buffer.position() + rootOffset;
                    metadataList.bb = buffer;
                    metadataList.bb_pos = tablePosition;
                    // The vtable lies at the table position minus the signed int stored there. Its
                    // first short is kept in vtable_size.
                    int vtableStart = metadataList.vtable_start = tablePosition - buffer.getInt(tablePosition);
                    metadataList.vtable_size = ((ByteBuffer) metadataList.bb).getShort(vtableStart);
                    return metadataList;
                }
            }
            throw new IOException("Cannot read metadata.");
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The unchecked cast to T compiles to a plain throw of the original throwable, and the
        // RuntimeException return type lets callers write throw rethrow(th).
        throw (T) th;
    }
}
