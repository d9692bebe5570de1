/*
 * Static string checks built on whole-string regular expressions, plus masking of an email's local
 * part for display. encryptEmailWithStar uses isEmailAddress as a gate and returns its input
 * unchanged when the check fails or masking throws.
 */
package com.dorbevo.common.utils.tool;

import com.dorbevo.common.utils.log.DorbevoLog;

import java.util.regex.Pattern;

public class PatternMatchUtil {

    public static boolean isEmailAddress(String str) {
        // Pattern.matches needs the whole string to match; the domain must end in a dot followed
        // by 2 to 64 characters from the listed set.
        String regex = "[A-Z0-9a-z\\._\\%\\+\\-]+@[A-Za-z0-9\\._\\%\\+\\-]+\\.[A-Za-z0-9_\\%\\+\\-]{2,64}";
        return Pattern.matches(regex, str);
    }

    public static boolean isNumber(String str) {
        // The star also accepts the empty string, so "" counts as a number; only ASCII digits
        // pass.
        String regex = "^[0-9]*$";
        return Pattern.matches(regex, str);
    }

    public static String encryptEmailWithStar(String email, int keepCount) {
        if(!isEmailAddress(email)) {
            return email;
        }

        try {
            StringBuilder maskedEmail = new StringBuilder();
            if(keepCount <= 0) {
                keepCount = 1;
            }
            String emailName = email.substring(0, email.indexOf("@"));
            String emailAddr = email.substring(email.indexOf("@"));
            DorbevoLog.d("-->> PatternMatchUtil email name=" + emailName + " addr=" + emailAddr);
            if(emailName.length() > keepCount) {
                DorbevoLog.d("-->> PatternMatchUtil email rp star=" + email.substring(0, emailName.length() - keepCount));
                maskedEmail.append(email.substring(0, emailName.length() - keepCount));
                for(int i = 0; i < keepCount; i++) {
                    maskedEmail.append("*");
                }
                maskedEmail.append(emailAddr);
                return maskedEmail.toString();
            } else {
                for(int i = 0; i < emailName.length(); i++) {
                    maskedEmail.append("*");
                }
                maskedEmail.append(emailAddr);
                return maskedEmail.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return email;
    }
}
