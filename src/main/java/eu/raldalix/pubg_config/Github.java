package eu.raldalix.pubg_config;

/**
 * The line encoding of UserCustom.ini: a settings line is "+CVars=" and then, for each character
 * of the plain "key=value", two uppercase hex digits of that character XOR 0x79.
 */
public class Github {

    private static final int KEY = 0x79;

    private String text;


    public Github(String text){
        this.text=text;
    }

    // The hex of each line is what follows its first '='. The plain lines are joined with "\n".
    String decrypt(){
        StringBuilder sb = new StringBuilder();
        String[] lines = text.split("\n");
        for (int n = 0; n < lines.length; n++) {
            if(n > 0) { sb.append("\n"); }
            // With no '=', indexOf gives -1 and the whole line is read as hex.
            String hex = lines[n].substring(lines[n].indexOf('=') + 1);
            // A last odd hex digit is ignored.
            for (int i = 0; i + 1 < hex.length(); i += 2) {
                sb.append((char) (Integer.parseInt(hex.substring(i, i + 2), 16) ^ KEY));
            }
        }
        return sb.toString();
    }

    // One "+CVars=" line, ended with "\n", for each plain line.
    String encrypt(){
        StringBuilder sb = new StringBuilder();
        // split drops trailing empty lines, but an empty text still yields one bare "+CVars="
        // line.
        for (String line : text.split("\n")) {
            sb.append("+CVars=");
            for (char c : line.toCharArray()) {
                sb.append(String.format("%02X", c ^ KEY));
            }
            sb.append("\n");
        }
        return sb.toString();
    }
}
