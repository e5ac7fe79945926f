/*
 * Checks that each constant in R's nested classes, except styleable, has the id that aapt assigns
 * when it packages the manifest and res folder. The test runs aapt twice, once to build the
 * package and once to dump it, then searches the dump text.
 */
package com.fensaria.DefenseAttack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;

public class RTest {
    private String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        // Passing the output as the message shows aapt's log when it exits non-zero.
        assertEquals(output, 0, process.waitFor());
        return output;
    }

    @Test
    public void aaptGivesEachResourceTheIdInR() throws Exception {
        run("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml", "-S", "src/main/res", "-F", "target/resources.ap_");
        // Dots become underscores on both sides because R field names use underscores where
        // resource names may have dots.
        String dump = run("aapt", "dump", "resources", "target/resources.ap_").replace('.', '_');
        for (Class<?> type : R.class.getClasses()) {
            if (type == R.styleable.class) continue;
            for (Field field : type.getFields()) {
                // For example, id 0x7f010000 gives "0x7f010000
                // com.fensaria.DefenseAttack:string/app_name:", with %08x padding the id to eight
                // hex digits.
                String line = String.format("0x%08x %s:%s/%s:", field.getInt(null), R.class.getPackageName(), type.getSimpleName(), field.getName());
                assertTrue(line, dump.contains(line.replace('.', '_')));
            }
        }
    }
}
