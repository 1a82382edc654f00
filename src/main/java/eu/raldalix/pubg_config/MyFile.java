/*
 * Reads UserCustom.ini from external storage for either the "0.7" build or the "0.5 (Lite)" build,
 * and splits it into a user section and the text after the backup header. The constructor does all
 * the reading. It keeps the user section, trimmed and passed through Github.decrypt, in
 * modifiedText, and the backup tail in backup. Callers can read or replace modifiedText with
 * getModifiedText and setText, then call write. write rebuilds the file as a user header, then
 * modifiedText, then a build-specific backup header, then the saved backup.
 */
package eu.raldalix.pubg_config;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class MyFile {
    private Context applicationContext;
    private Activity activity;
    /**
     * Always set for the lite build, but for "0.7" only when a backup header exists; write splits
     * it, so it must be non-null by then, from the file or from setText.
     */
    String modifiedText=null;
    /**
     * Text after the first backup header, minus its first character; null when the header is
     * absent.
     */
    String backup=null;
    String originalText;


    /**
     * A read failure is only logged, leaving the fields as they were, so an unreadable file looks
     * like one without sections.
     */
    MyFile(Context context, Activity activity,String version) {
        this.applicationContext = context;
        this.activity = activity;
        Log.e("TEST","start myfile");
        File sd = Environment.getExternalStorageDirectory();
        File myFile = null;
        if(version.equals("0.7")){
            myFile = new File(sd + "/Android/data/com.tencent.ig/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/UserCustom.ini");
        }
        else if(version.equals("0.5 (Lite)")){
            myFile = new File(sd + "/Android/data/com.tencent.iglite/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/UserCustom.ini");
        }

        StringBuilder text = new StringBuilder();

        // Lines are re-joined with System.lineSeparator(), so the header splits and length
        // arithmetic below depend on that separator, not on the file's own line endings.
        try (BufferedReader br = new BufferedReader(new FileReader(myFile))) {
            String line = br.readLine();
            while (line != null) {
                text.append(line);
                text.append(System.lineSeparator());
                line = br.readLine();
            }
            Log.e("TEST","after while");             //Backup DeviceProfile
            originalText = text.toString();
            Log.e("TEST", "after original text");
            Log.e("TEST", "version: "+version);
            if(version.equals("0.7")){
                // A missing backup section leaves backup null. For "0.7" modifiedText stays null
                // too; for the lite build the whole file is the user section.
                if(originalText.contains("Backup DeviceProfile")){
                    // Index 1 is the text between the first header and any second one.
                    backup = originalText.split("\\[Backup DeviceProfile\\]")[1];
                }
            }
            else{
                Log.e("TEST", "entering else");
                if(originalText.contains("BackUp DeviceProfile")){
                    backup = originalText.split("\\[BackUp DeviceProfile]")[1];
                }
            }
            Log.e("TEST", "after making backup 450");

            Log.e("TEST", "original text " + backup);
            // Drops the first character after the header, which is the header line's break when
            // the separator is one character.
            if(backup != null)
                backup = backup.substring(1, backup.length());
            Log.e("TEST", "after making backup 1");

            if(version.equals("0.7")){
                if(originalText.contains("Backup DeviceProfile")){
                    modifiedText = originalText.split("\\[Backup DeviceProfile\\]")[0];
                }
            }
            else{
                // The added separator stands for the blank line before a backup header.
                modifiedText = (originalText + System.lineSeparator()).split("\\[BackUp DeviceProfile]")[0];
            }

            if(modifiedText != null){
                // Removes the two trailing separators and the 26-character
                // "[UserCustom DeviceProfile]" header with its separator before passing the text
                // to Github. Shorter text throws StringIndexOutOfBoundsException.
                int separator = System.lineSeparator().length();
                // Worked case with a one-character separator: "[UserCustom
                // DeviceProfile]\nA=1\n\n" has length 32; removing 2 leaves 30, then substring(27,
                // 30) yields "A=1".
                modifiedText = modifiedText.substring(0, modifiedText.length()-2*separator);
                modifiedText = modifiedText.substring(26+separator, modifiedText.length());
                modifiedText = new Github(modifiedText).decrypt();
                Log.e("usercustom", "mod text:\n" + modifiedText);
            }
            if(backup != null){
                Log.e("original", "original text:\n" + new Github(backup).decrypt());
            }

        } catch (IOException e) {
            Log.e("TEST","catch: ",e);
            e.printStackTrace();
        }


    }

    public String getModifiedText(){
        return this.modifiedText;
    }

    public void setText(String s){
        this.modifiedText = s;
    }

    public void write(String version) {
        Log.e("TEST","entering write");
        try {
            File myFile;
            if(version.equals("0.7")) {  myFile = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.ig/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/");}
            else {  myFile = new File(Environment.getExternalStorageDirectory() + "/Android/data/com.tencent.iglite/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/"); }
            // Creates the folder if missing so FileWriter can create the file inside it.
            if (!myFile.exists()) { myFile.mkdirs();}
            Log.e("TEST","last message");

            File myTxtFile = new File(myFile, "UserCustom.ini");
            // Append mode false truncates, so the rebuilt sections replace the previous content
            // entirely.
            try (FileWriter fWrite = new FileWriter(myTxtFile, false)) {
                fWrite.append("[UserCustom DeviceProfile]\n");
                // Lines end in "\n" here rather than System.lineSeparator(); together with the
                // "\n" that opens the backup header this yields the two trailing separators the
                // constructor strips on the next read.
                for (String line : modifiedText.split("\n")) {
                    fWrite.append(line + "\n");
                }
                if(version.equals("0.7")) { fWrite.append("\n[Backup DeviceProfile]\n");}
                else { fWrite.append("\n[BackUp DeviceProfile]\n");}
                // The header's trailing "\n" stands in for the character the constructor removed
                // from backup.
                if(backup != null) { fWrite.append(backup); }
                fWrite.flush();
            }
            Log.e("test.ini", "end msg:\n" + new Github(modifiedText).decrypt());
        } catch (IOException ex) {
            Log.e("TEST","error: ",ex);
            ex.printStackTrace();
        }
    }

}
