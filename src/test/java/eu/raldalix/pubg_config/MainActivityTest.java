/*
 * Drives MainActivity under Robolectric and checks the UserCustom.ini it writes to external
 * storage for the full and Lite game folders. Tests seed a file with put, pick spinner strings
 * with apply, then compare the whole file to one built by section, whose user lines come from
 * Github.encrypt of the expected plain text. One test pins the encoding itself against a known
 * line.
 */
package eu.raldalix.pubg_config;

import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String FULL = "com.tencent.ig";
    private static final String LITE = "com.tencent.iglite";

    /**
     * The folder depends only on the game's package name, so FULL and LITE files never share a
     * path.
     */
    private static File ini(String game) {
        return new File(Environment.getExternalStorageDirectory(), "Android/data/" + game
                + "/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/UserCustom.ini");
    }

    private static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    private static void put(File file, String text) throws Exception {
        // Creates the missing folders, so a test can seed a file before the activity has ever
        // written one.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The encoded block already ends in "\n", so the added "\n[" leaves one blank line before the
     * backup header; the backup text is appended exactly as given.
     */
    private static String section(String header, String plain, String backupHeader, String backup) {
        return "[" + header + " DeviceProfile]\n" + new Github(plain).encrypt()
                + "\n[" + backupHeader + " DeviceProfile]\n" + backup;
    }

    // Picks each choice by its spinner id and shown string, then presses Apply.
    private static void apply(Object... choices) {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Choices come in pairs of spinner id and shown string, so their count must be even.
        for (int i = 0; i < choices.length; i += 2) {
            Spinner spinner = activity.findViewById((Integer) choices[i]);
            spinner.setSelection(((ArrayAdapter<Object>) spinner.getAdapter()).getPosition(choices[i + 1]));
        }
        activity.findViewById(R.id.apply).performClick();
    }

    private static String profile(String res, String style, String graphics, String shadow, String antialiasing) {
        // Builds the expected user lines from setSetter alone, without any loaded text.
        SetterToFile setter = new SetterToFile(null);
        setter.setSetter(res, style, graphics, shadow, antialiasing);
        return setter.getText();
    }

    @Test
    public void encodingMatchesTheFileFormat() {
        String line = "+CVars=0B572C0A1C0B280C1815100D002A1C0D0D10171E444B\n";
        assertEquals(line, new Github("r.UserQualitySetting=2").encrypt());
        // The second line has no trailing "\n", and decrypt adds "\n" only between lines, so the
        // result ends without one.
        assertEquals("r.UserQualitySetting=2\nr.A=12", new Github(line + "+CVars=0B573844484B").decrypt());
    }

    @Test
    public void fullProfileReplacesUserSectionAndKeepsBackup() throws Exception {
        String backup = new Github("r.UserQualitySetting=1").encrypt();
        put(ini(FULL), section("UserCustom", "r.UserQualitySetting=0", "Backup", backup));

        apply(R.id.version, "0.7", R.id.resolution, "1920x1080", R.id.graphics, "Balanced",
                R.id.style, "Soft", R.id.shadow, "Disable", R.id.antialiasing, "Enable");

        String expected = profile("1920x1080", "Soft", "Balanced", "Disable", "Enable");
        assertEquals(section("UserCustom", expected, "Backup", backup), read(ini(FULL)));
        // The written file loads back with the same user lines.
        MyFile loaded = new MyFile(null, null, "0.7");
        // Reading the file back yields the profile text without its final character, and the
        // backup section is kept as read.
        assertEquals(expected.substring(0, expected.length() - 1), loaded.getModifiedText());
        assertEquals(backup, loaded.backup);
    }

    @Test
    public void fullProfileCreatesMissingFileAndAppliesAgain() throws Exception {
        apply(R.id.version, "0.7", R.id.graphics, "HDR");
        apply(R.id.version, "0.7", R.id.graphics, "So Smooth", R.id.resolution, "960x540");

        // Spinners left untouched keep their first selection, which the expected profile gives as
        // Classic, Enable and Enable; the created file gets an empty "Backup" section.
        String expected = profile("960x540", "Classic", "So Smooth", "Enable", "Enable");
        assertEquals(section("UserCustom", expected, "Backup", ""), read(ini(FULL)));
    }

    @Test
    public void liteSetsFpsAndQualityAndKeepsTheRest() throws Exception {
        String backup = new Github("r.PUBGDeviceFPSLow=20\nr.UserQualitySetting=1").encrypt();
        put(ini(LITE), section("UserCustom", "r.PUBGDeviceFPSLow=20\nr.PUBGDeviceFPSMid=25\n"
                + "r.PUBGDeviceFPSHigh=30\nr.PUBGDeviceFPSHDR=30\nr.ACESStyle=3\nr.UserQualitySetting=0",
                "BackUp", backup));

        // The Lite file uses the header "BackUp", and its backup section must survive both writes
        // unchanged.
        apply(R.id.version, "0.5 (Lite)", R.id.fps, "60", R.id.graphics, "HDR");
        // The second Apply loads what the first one wrote.
        apply(R.id.version, "0.5 (Lite)", R.id.fps, "40", R.id.graphics, "Balanced");

        // All four FPS lines take the last choice and ACESStyle=3 is kept, so only matched lines
        // change.
        assertEquals(section("UserCustom", "r.PUBGDeviceFPSLow=40\nr.PUBGDeviceFPSMid=40\n"
                + "r.PUBGDeviceFPSHigh=40\nr.PUBGDeviceFPSHDR=40\nr.ACESStyle=3\nr.UserQualitySetting=1",
                "BackUp", backup), read(ini(LITE)));
    }

    @Test
    public void liteFileWithoutBackupSectionGetsOne() throws Exception {
        // This seed has no backup section, so the written file must add an empty "BackUp" one.
        put(ini(LITE), "[UserCustom DeviceProfile]\n" + new Github("r.PUBGDeviceFPSLow=20\n"
                + "r.PUBGDeviceFPSMid=25\nr.PUBGDeviceFPSHigh=30\nr.PUBGDeviceFPSHDR=30\n"
                + "r.UserQualitySetting=0").encrypt());

        apply(R.id.version, "0.5 (Lite)", R.id.fps, "60", R.id.graphics, "HD");

        assertEquals(section("UserCustom", "r.PUBGDeviceFPSLow=60\nr.PUBGDeviceFPSMid=60\n"
                + "r.PUBGDeviceFPSHigh=60\nr.PUBGDeviceFPSHDR=60\nr.UserQualitySetting=2",
                "BackUp", ""), read(ini(LITE)));
    }
}
