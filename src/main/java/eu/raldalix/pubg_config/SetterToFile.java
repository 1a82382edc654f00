/*
 * Builds device-profile text as key=value lines from the user's resolution, style, graphics,
 * shadow and antialiasing choices, collecting all output in one StringBuilder. setSetter appends a
 * newly generated block. liteSetter instead rewrites FPS and quality values in the text given to
 * the constructor, then appends that edited text. getText returns everything appended so far, so
 * several setter calls concatenate. Every choice is matched as an exact, case-sensitive string,
 * and an unmatched value simply contributes no lines for that setting.
 */
package eu.raldalix.pubg_config;

import android.util.Log;

public class SetterToFile {

    /**
     * Never cleared, so each setter call adds to the output of earlier ones.
     */
    StringBuilder sb = new StringBuilder();


    /**
     * Input text for liteSetter, which rewrites it in place; setSetter does not read it.
     */
    private String textFile;


    public SetterToFile(String textFile){
        this.textFile=textFile;
    }

    /**
     * Emits one device-profile block from the UI choices. Several keys are appended more than once
     * for the same choice. For example, with graphics="Balanced" and shadow="Enable", r.ShadowQuality=3
     * appears twice, and r.UserHDRSetting appears first as 1 and then as the style value. Keep the
     * order if the game reads the last duplicate.
     */
    void setSetter(String res, String style, String graphics, String shadow, String antialiasing){
        Log.e("test","graph: "+graphics);                                   //Smooth //HD //HDR //Balanced //So Smooth
        Log.e("test","style: "+style);                              //Classic //Realistic //Colorful //Soft
        if(graphics.equals("Smooth")) { sb.append("r.UserQualitySetting=0\n"); }
        if(graphics.equals("Balanced")) { sb.append("r.UserQualitySetting=1\n"); }
        if(graphics.equals("So Smooth")) { sb.append("r.UserQualitySetting=1\n"); }
        // "So Smooth" shares quality level 1 with "Balanced". Any unlisted graphics writes no quality
        // line at all.
        if(graphics.equals("HD") || graphics.equals("HDR")) { sb.append("r.UserQualitySetting=2\n"); }

        // A shadow value other than Enable or Disable adds nothing here; So Smooth instead gets
        // ShadowQuality=1 below whatever shadow says.
        if(!graphics.equals("So Smooth")) {
            if (shadow.equals("Enable")) {
                sb.append("r.ShadowQuality=3\n");
            }
            if (shadow.equals("Disable")) {
                sb.append("r.ShadowQuality=0\n");
            }
        }

        if(graphics.equals("So Smooth")) { sb.append("r.ShadowQuality=1\n"); }
        // Factors are relative to 1280x720 at 1, for example 1080 / 720 = 1.5 and 540 / 720 =
        // 0.75; other resolutions write no scale line.
        if(res.equals("960x540")) { sb.append("r.MobileContentScaleFactor=0.75\n"); }
        else if(res.equals("1280x720")) { sb.append("r.MobileContentScaleFactor=1\n"); }
        else if(res.equals("1600x900")) { sb.append("r.MobileContentScaleFactor=1.3\n"); }
        else if(res.equals("1920x1080")) { sb.append("r.MobileContentScaleFactor=1.5\n"); }
        else if(res.equals("2560x1440")) { sb.append("r.MobileContentScaleFactor=2\n"); }

        // Smooth and Balanced write identical lines here; HD differs only in UserHDRSetting=4.
        if(graphics.equals("Smooth")) {
            sb.append("r.MobileHDR=0.0\n");
            sb.append("r.Mobile.SceneColorFormat=0.0\n");
            sb.append("r.UserHDRSetting=1\n");
            sb.append("r.ACESStyle=3\n");
        }
        if(graphics.equals("HD")) {
            sb.append("r.MobileHDR=0.0\n");
            sb.append("r.Mobile.SceneColorFormat=0.0\n");
            sb.append("r.UserHDRSetting=4\n");
            sb.append("r.ACESStyle=3\n");
        }
        if(graphics.equals("Balanced")) {
            sb.append("r.MobileHDR=0.0\n");
            sb.append("r.Mobile.SceneColorFormat=0.0\n");
            sb.append("r.UserHDRSetting=1\n");
            sb.append("r.ACESStyle=3\n");
        }

        // So Smooth skips these lines but still gets MSAA on Enable in the style block below,
        // while the Disable lines that follow apply to every graphics value.
        if(!graphics.equals("So Smooth")) {
            if (antialiasing.equals("Enable")) {
                sb.append("r.UserMSAASetting=1\n");
                sb.append("r.DefaultFeature.AntiAliasing=3.0\n");
                sb.append("r.MobileMSAA=4.0\n");
            }
        }
        if (antialiasing.equals("Disable")) {
            sb.append("r.UserMSAASetting=0\n");
            sb.append("r.DefaultFeature.AntiAliasing=0.0\n");
            sb.append("r.MobileMSAA=1.0\n");
        }

        // HD-only quality and shadow-resolution values; the HDR block repeats the same values
        // itself.
        if(graphics.equals("HD")) {
            sb.append("r.MSAACount=4.0\n");
            sb.append("r.MaterialQualityLevel=1\n");
            sb.append("r.Shadow.MaxCSMResolution=1024\n");
            sb.append("r.Shadow.CSM.MaxMobileCascades=2\n");

        }

        // Together with the first shadow group, Enable yields ShadowQuality=3 with
        // DistanceScale=0.5, and Disable yields 0 with 0.0.
        if(!graphics.equals("So Smooth")) {
            if (shadow.equals("Enable")) {
                sb.append("r.Shadow.DistanceScale=0.5\n");
            }
            if (shadow.equals("Disable")) {
                sb.append("r.Shadow.DistanceScale=0.0\n");
            }
        }

        if(graphics.equals("HD")) {
            sb.append("r.DepthOfFieldQuality=0\n");
            sb.append("r.RefractionQuality=0\n");
            sb.append("r.StaticMeshLODDistanceScale=0.8\n");
            sb.append("foliage.LODDistanceScale=1.0\n");
            sb.append("foliage.MinLOD=0\n");

        }
        // HDR writes its enabling lines regardless of the other choices. So with antialiasing
        // Disable, r.MobileMSAA is written as 1.0 above, 4.0 here, and 1.0 again in the style
        // block.
        if(graphics.equals("HDR")) {
            sb.append("r.MobileHDR=1.0\n");
            sb.append("r.Mobile.SceneColorFormat=2.0\n");
            sb.append("r.UserHDRSetting=4\n");
            sb.append("r.BloomQuality=1.0\n");
            sb.append("r.LightShaftQuality=1.0\n");
            sb.append("r.Mobile.TonemapperFilm=1.0\n");
            sb.append("r.Mobile.AlwaysResolveDepth=1.0\n");
            sb.append("r.ACESStyle=0.0\n");
            sb.append("r.UserMSAASetting=1\n");
            sb.append("r.DefaultFeature.AntiAliasing=3.0\n");
            sb.append("r.MobileMSAA=4.0\n");
            sb.append("r.MSAACount=4.0\n");
            sb.append("r.MaterialQualityLevel=1\n");
            sb.append("r.Shadow.MaxCSMResolution=1024\n");
            sb.append("r.Shadow.CSM.MaxMobileCascades=2\n");
            sb.append("r.Shadow.DistanceScale=0.5\n");
            sb.append("r.DepthOfFieldQuality=0\n");
            sb.append("r.RefractionQuality=0\n");
            sb.append("r.StaticMeshLODDistanceScale=0.8\n");
            sb.append("foliage.LODDistanceScale=1.0\n");
            sb.append("foliage.MinLOD=0\n");
        }
        // Smooth and Balanced get none of these keys; they get only MaxAnisotropy=1 later, while
        // So Smooth gets its own lower values.
        if(graphics.equals("HD") || graphics.equals("HDR")) {
            sb.append("r.DetailMode=2\n");
            sb.append("r.MaxAnisotropy=4\n");
            sb.append("r.Streaming.PoolSize=300\n");
            sb.append("r.EmitterSpawnRateScale=1.0\n");
            sb.append("r.ParticleLODBias=0\n");
            sb.append("r.MobileNumDynamicPointLights=1\n");
        }

        // The style choice only affects output here, so for graphics="HD" it is ignored. An
        // unrecognised style falls back to 1, the same value as Classic.
        if(!graphics.equals("HD")){
            // Repeats the earlier shadow line for Smooth, Balanced and HDR, which is the
            // ShadowQuality=3 duplicate.
            if(!graphics.equals("So Smooth")) {
                if (shadow.equals("Enable")) {
                    sb.append("r.ShadowQuality=3\n");
                } else if (shadow.equals("Disable")) {
                    sb.append("r.ShadowQuality=0\n");
                }
            }
            if(graphics.equals("So Smooth")) {
                sb.append("r.MobileHDR=0.0\n");
                sb.append("r.Mobile.SceneColorFormat=0.0\n");
            }
            int style_int;
            if(style.equals("Classic")){
                style_int = 1;
            }
            else if(style.equals("Colorful")){
                style_int = 2;
            }
            else if(style.equals("Realistic")){
                style_int = 3;
            }
            else if(style.equals("Soft")){
                style_int = 4;
            }
            else{
                style_int=1;
            }

            // Follows any UserHDRSetting from the graphics blocks; for example, Balanced with Soft
            // writes 1 and then 4, and HDR with Colorful writes 4 and then 2.
            sb.append("r.UserHDRSetting=" + style_int + "\n");
            if(graphics.equals("So Smooth")) {
                sb.append("r.ACESStyle=3\n");
            }
            // Unlike the first enable block, this one also adds MSAACount=4.0, and it is the only
            // MSAA output So Smooth gets on Enable.
            if(antialiasing.equals("Enable")){
                sb.append("r.UserMSAASetting=1\n");
                sb.append("r.DefaultFeature.AntiAliasing=3.0\n");
                sb.append("r.MobileMSAA=4.0\n");
                sb.append("r.MSAACount=4.0\n");
            }
            else if(antialiasing.equals("Disable")){
                sb.append("r.UserMSAASetting=0\n");
                sb.append("r.DefaultFeature.AntiAliasing=0.0\n");
                sb.append("r.MobileMSAA=1.0\n");
            }
            if(graphics.equals("So Smooth")) {
                sb.append("r.MaterialQualityLevel=2\n");
                sb.append("r.Shadow.MaxCSMResolution=512\n");
                sb.append("r.Shadow.CSM.MaxMobileCascades=1\n");
                sb.append("r.Shadow.DistanceScale=0.3\n");
                sb.append("r.StaticMeshLODDistanceScale=1.1\n");
                sb.append("foliage.LODDistanceScale=0.8\n");
                sb.append("r.DetailMode=1\n");
                sb.append("r.Streaming.PoolSize=250\n");
                sb.append("r.EmitterSpawnRateScale=0.75\n");
                sb.append("r.ParticleLODBias=1\n");
                sb.append("r.MobileNumDynamicPointLights=0\n");
            }
            sb.append("r.DepthOfFieldQuality=0\n");
            sb.append("r.RefractionQuality=0\n");
            sb.append("foliage.MinLOD=0\n");
            // HDR also reaches this point, so it writes MaxAnisotropy=4 in the shared HD/HDR block
            // and then 1 here.
            if(!graphics.equals("So Smooth")) {
                sb.append("r.MaxAnisotropy=1\n");
            }
            if(graphics.equals("So Smooth")) {
                sb.append("r.MaxAnisotropy=4\n");
            }
        }
        // These closing lines are added on every call whatever the choices; MobileSimpleShader
        // gets an empty value.
        sb.append("r.PUBGVersion=5\n");
        sb.append("r.Mobile.EarlyZPass=1\n");
        sb.append("r.MobileSimpleShader=\n");

    }


    // Overwrites the FPS and quality values in the loaded file text
    void liteSetter(String fps,String graphics,String style){

        Log.e("TEST","startd lite setter");
        // Each key must already be in textFile, or indexing [1] throws. split takes a regex, so
        // the dots match any character. The first occurrence's value up to "\n" is rebuilt, for
        // example "r.PUBGDeviceFPSLow=30", and replace then swaps every literal occurrence of that
        // line text.
        String r1 = "r.PUBGDeviceFPSLow="+textFile.split("r.PUBGDeviceFPSLow=")[1].split("\n")[0];
        textFile = textFile.replace(r1 , "r.PUBGDeviceFPSLow="+fps);

        // Mid, High and HDR follow the same pattern, so all four FPS keys end up with the same fps
        // value.
        String r2 = "r.PUBGDeviceFPSMid="+textFile.split("r.PUBGDeviceFPSMid=")[1].split("\n")[0];
        textFile = textFile.replace(r2 , "r.PUBGDeviceFPSMid="+fps);

        String r3 = "r.PUBGDeviceFPSHigh="+textFile.split("r.PUBGDeviceFPSHigh=")[1].split("\n")[0];
        textFile = textFile.replace(r3 , "r.PUBGDeviceFPSHigh="+fps);

        String r4 = "r.PUBGDeviceFPSHDR="+textFile.split("r.PUBGDeviceFPSHDR=")[1].split("\n")[0];
        textFile = textFile.replace(r4 , "r.PUBGDeviceFPSHDR="+fps);

        Log.e("TEST",textFile);
        Log.e("TEST","end lite setter");

        // Unrecognised graphics keeps 0, the Smooth level. The mapping matches setSetter: Balanced and So
        // Smooth give 1, HD and HDR give 2.
        int graph = 0;
        if(graphics.equals("Smooth")) {graph=0;}
        if(graphics.equals("Balanced")) {graph=1;}
        if(graphics.equals("So Smooth")) {graph=1;}
        if(graphics.equals("HD")) {graph=2;}
        if(graphics.equals("HDR")) {graph=2;}

        // Only the value of UserQualitySetting changes; style has no effect on this method's
        // output.
        String r5 = "r.UserQualitySetting="+textFile.split("r.UserQualitySetting=")[1].split("\n")[0];
        textFile = textFile.replace(r5 , "r.UserQualitySetting="+graph);
        // The edited text stays in textFile, so another liteSetter call edits it again and appends
        // a second copy.
        sb.append(textFile);
    }

    /**
     * Reading does not reset sb, so repeated calls return the same growing text.
     */
    String getText(){
        Log.e("TEST","sb: "+sb.toString());
        return sb.toString();

    }



}
