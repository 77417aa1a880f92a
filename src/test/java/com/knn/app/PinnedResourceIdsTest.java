/*
 * Finds each id holder class next to IdResources in the compiled classes by its file name. It
 * checks every static int field against the resource table: the field's name, looked up under the
 * type its id encodes, must give back the same number. Only the array, id and string types are
 * mapped; fields of any other type are skipped.
 */
package com.knn.app;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;


import com.ixvovo.mmrmbase.IdResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Every numeric resource id that the code's id holders name is the id that the resource table gives
 * that name (anim ids aside: aapt v1 can't fix them).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PinnedResourceIdsTest {

    @Test
    public void holderIdsMatchTheResourceTable() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        // IdResources sits three folders deep, under com/ixvovo/mmrmbase, so four getParent calls,
        // one for the file and three for the folders, reach the classes root.
        Path classes = new File(IdResources.class.getResource("IdResources.class").toURI()).toPath().getParent().getParent().getParent().getParent();
        List<String> holders;
        try (Stream<Path> files = Files.walk(classes)) {
            holders = files.map(path -> classes.relativize(path).toString())
                    .filter(name -> name.matches("(com/ixvovo|app)/.*(Ids|Resources|IdRes|IdConstants)\\.class"))
                    .map(name -> name.replace('/', '.').replace(".class", ""))
                    .collect(Collectors.toList());
        }
        int checked = 0;
        for (String holder : holders) {
            for (Field field : Class.forName(holder).getDeclaredFields()) {
                if (field.getType() != int.class || !Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                int id = field.getInt(null);
                String type;
                // Bits 16 to 23 of an id hold its type: 0x7f110042 shifted right by 16 is 0x7f11,
                // which masks to 0x11, a string.
                switch ((id >> 16) & 0xff) {
                    case 0x03: type = "array"; break;
                    case 0x09: type = "id"; break;
                    case 0x11: type = "string"; break;
                    default: continue;
                }
                assertEquals(holder + "." + field.getName(), id, resources.getIdentifier(field.getName(), type, "com.knn.app"));
                checked++;
            }
        }
        // Guards against a walk that finds no holders, which would otherwise pass with nothing
        // checked.
        assertEquals(true, checked > 1000);
    }
}
