/*
 * Reads each static int in R's nested classes as an id and checks that its top byte is 0x7f, its
 * second byte belongs to one class only, and it is unique within its class.
 */
package com.sellerex.books101969;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void idsKeepPackageTypeAndEntryApart() throws Exception {
        Map<Integer, String> typeOwner = new HashMap<>();
        Class<?>[] types = R.class.getDeclaredClasses();
        for (Class<?> type : types) {
            Set<Integer> ids = new HashSet<>();
            for (Field field : type.getDeclaredFields()) {
                // Passing null works only for static fields.
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                // For example, 0x7f020001 gives 0x7f here and type byte 0x02 below.
                assertEquals(name, 0x7f, id >>> 24);
                // The first class to use a type byte claims it, so a later class with the same
                // byte gets the earlier name back and fails.
                assertEquals(name, type.getSimpleName(),
                        typeOwner.computeIfAbsent((id >> 16) & 0xff, t -> type.getSimpleName()));
                assertTrue(name + " repeats an id", ids.add(id));
            }
        }
        // A nested class with no fields claims no byte, so it fails this count.
        assertEquals("one type byte per class", types.length, typeOwner.size());
    }
}
