/*
 * Builds the fixed 20-byte request frames sent for each command code. It also provides the byte
 * and hex conversion helpers those frames rely on. getRequestByteArray reads the command, action
 * and nested models from a RequestParamModel and writes the header, command, action, length,
 * payload and terminator into one array. It logs the finished frame as hex and returns it.
 * intTo2ByteArray returns big-endian pairs, and the frame code writes them in reverse to get
 * little-endian fields. byteToHex feeds Byte.parseByte for single-byte fields, and decimal2hex
 * handles height. The other helpers (stringToHex, floatToByte, startsWithLatter, intTo4ByteArray)
 * are self-contained and keep no state between calls.
 */
package com.vallara.main;

import android.util.Log;

import com.vallara.enums.Action;
import com.vallara.enums.DeviceMode;
import com.vallara.enums.Gender;
import com.vallara.enums.Report;
import com.vallara.enums.Vibration;

import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RequestClass {

    /**
     * Uses the simple name of the runtime class, so a subclass logs under its own name rather than
     * this one.
     */
    String TAG = getClass().getSimpleName();
    /**
     * Lowercase digit table indexed by nibble value 0..15 in strToHex.
     */
    private final static char[] HEX_CHARS = "0123456789abcdef".toCharArray();

    //get the request byte[]
    // Frame layout: header (111), command, action, 2-byte little-endian length, payload, terminator (-113)
    protected byte[] getRequestByteArray(RequestParamModel requestParamModel) {
        // Twenty bytes is the longest frame here: cmd -95 or cmd 50 with action 113 put the
        // terminator at index 19. Shorter frames leave every byte after their terminator at zero.
        // A command with no matching case returns twenty zero bytes.
        byte[] responseByte = new byte[20];
        switch (requestParamModel.getCmd()) {

            case -96: {
                responseByte[0] = 111;
                responseByte[1] = requestParamModel.getCmd();

                if (requestParamModel.getAction() == 112) {
                    responseByte[2] = requestParamModel.getAction();

                    // Length 1 followed by a single zero payload byte; most action-112 branches
                    // below use this same shape.
                    responseByte[3] = 0x01;
                    responseByte[4] = 0x00;
                    responseByte[5] = 0x00;
                    responseByte[6] = -113;
                } else if (requestParamModel.getAction() == 113) {
                    responseByte[2] = requestParamModel.getAction();

                    responseByte[3] = 0x01;
                    responseByte[4] = 0x00;

                    // Only golf and sport modes set a value; any other mode leaves byte 5 at its
                    // zero default.
                    if (requestParamModel.getDeviceMode() == DeviceMode.GolfMode) {
                        responseByte[5] = 0x01;
                    } else if (requestParamModel.getDeviceMode() == DeviceMode.SportMode) {
                        responseByte[5] = 0x00;
                    }

                    responseByte[6] = -113;
                }

            }
            break;

            case -95: {
                responseByte[0] = 111;
                responseByte[1] = requestParamModel.getCmd();

                if (requestParamModel.getAction() == 113) {
                    responseByte[2] = requestParamModel.getAction();

                    GolfDataModel golfDataModel = requestParamModel.getGolfDataModel();

                    if (golfDataModel != null) {

                        int holeNum = golfDataModel.getHoleNumber();
                        int par = golfDataModel.getPar();
                        int frontDistance = golfDataModel.getGreenFrontDistance();
                        int centerDistance = golfDataModel.getGreenCenterDistance();
                        int backDistance = golfDataModel.getGreenBackDistance();
                        int lowSwingNo = golfDataModel.getShortCounterValue();
                        int lowStrokeMeter = golfDataModel.getLastShortDistance();
                        char shortStrokeLatter = golfDataModel.getLastShortStrokeLetter();
                        String shortStrokeNumber = golfDataModel.getLastShortStrokeNumber();
                        Vibration calledVibrate = golfDataModel.getVibration();

                        // The length is 14 because the payload runs from index 5 through 18.
                        // intTo2ByteArray(14) gives {0x00, 0x0E}, so index 3 gets 0x0E and index 4
                        // gets 0x00.
                        byte[] byteLength = intTo2ByteArray(14);
                        responseByte[3] = byteLength[1];
                        responseByte[4] = byteLength[0];

                        // The byte-to-hex-and-back round trip returns the same value for 0..127,
                        // for example 18 -> "12" -> 18. Byte.parseByte rejects "80" through "FF",
                        // so hole number, par and the counter must stay within 0..127.
                        responseByte[5] = Byte.parseByte(byteToHex((byte) holeNum), 16);
                        responseByte[6] = Byte.parseByte(byteToHex((byte) par), 16);

                        // Each distance is a 16-bit field written low byte first. For example, 300
                        // gives {0x01, 0x2C}, so index 7 is 0x2C and index 8 is 0x01. Bits above
                        // 16 are dropped.
                        byte[] byteFrontDistance = intTo2ByteArray(frontDistance);

                        responseByte[7] = byteFrontDistance[1];
                        responseByte[8] = byteFrontDistance[0];

                        byte[] byteCenterDistance = intTo2ByteArray(centerDistance);

                        responseByte[9] = byteCenterDistance[1];
                        responseByte[10] = byteCenterDistance[0];

                        byte[] byteBackDistance = intTo2ByteArray(backDistance);

                        responseByte[11] = byteBackDistance[1];
                        responseByte[12] = byteBackDistance[0];

                        responseByte[13] = Byte.parseByte(byteToHex((byte) lowSwingNo), 16);

                        byte[] byteLowStrokeMeter = intTo2ByteArray(lowStrokeMeter);

                        responseByte[14] = byteLowStrokeMeter[1];
                        responseByte[15] = byteLowStrokeMeter[0];

                        // US_ASCII encoding replaces a character outside ASCII with '?'. Only the
                        // first byte of each result is used, so a number string "12" contributes
                        // just '1' (0x31).
                        byte[] latterByte = String.valueOf(shortStrokeLatter).getBytes(StandardCharsets.US_ASCII);
                        byte[] numberByte = String.valueOf(shortStrokeNumber).getBytes(StandardCharsets.US_ASCII);

                        responseByte[16] = latterByte[0];
                        responseByte[17] = numberByte[0];

                        // Any value other than VibrateOn, including null, sends 0.
                        if (calledVibrate == Vibration.VibrateOn) {
                            responseByte[18] = 0x01;
                        } else {
                            responseByte[18] = 0x00;
                        }
                        responseByte[19] = -113;

                    }

                } else if (requestParamModel.getAction() == 112) {
                    responseByte[2] = requestParamModel.getAction();
                    responseByte[3] = 0x01;
                    responseByte[4] = 0x00;
                    responseByte[5] = 0x00;
                    responseByte[6] = -113;
                }
            }
            break;

            case -94: {
                responseByte[0] = 111;
                responseByte[1] = requestParamModel.getCmd();

                if (requestParamModel.getAction() == 113) {
                    responseByte[2] = requestParamModel.getAction();

                    // Length 4 covers report code, two value bytes and the action flag. It is
                    // written before the null check, so a null ReportModel leaves a frame with
                    // header and length but a zero payload and no terminator.
                    byte[] byteLength = intTo2ByteArray(4);
                    responseByte[3] = byteLength[1];
                    responseByte[4] = byteLength[0];

                    ReportModel reportModel = requestParamModel.getReportModel();

                    if (reportModel != null) {
                        Action action = reportModel.getAction();
                        Report report = reportModel.getReport();


                        // Report A..H map to codes 1..8; a report outside these leaves index 5 at
                        // zero.
                        if (report == Report.A) {
                            responseByte[5] = 0x01;
                        } else if (report == Report.B) {
                            responseByte[5] = 0x02;
                        } else if (report == Report.C) {
                            responseByte[5] = 0x03;
                        } else if (report == Report.D) {
                            responseByte[5] = 0x04;
                        } else if (report == Report.E) {
                            responseByte[5] = 0x05;
                        } else if (report == Report.F) {
                            responseByte[5] = 0x06;
                        } else if (report == Report.G) {
                            responseByte[5] = 0x07;
                        } else if (report == Report.H) {
                            responseByte[5] = 0x08;
                        }

                        int fieldValue = reportModel.getFieldValue();

                        byte[] byteValue = intTo2ByteArray(fieldValue);

                        responseByte[6] = byteValue[1];
                        responseByte[7] = byteValue[0];

                        // Only Decrease or Increase write a flag; anything else leaves index 8 at
                        // zero.
                        if (action == Action.Decrease) {
                            responseByte[8] = 0x00;
                        } else if (action == Action.Increase) {
                            responseByte[8] = 0x01;
                        }
                        responseByte[9] = -113;

                    }

                } else if (requestParamModel.getAction() == 112) {
                    responseByte[2] = requestParamModel.getAction();
                    responseByte[3] = 0x01;
                    responseByte[4] = 0x00;

                    // In this branch the terminator sits outside the null check, so a null
                    // ReportModel still yields a complete frame with a zero report code.
                    ReportModel reportModel = requestParamModel.getReportModel();
                    if (reportModel != null) {
                        Action action = reportModel.getAction();
                        Report report = reportModel.getReport();

                        if (report == Report.A) {
                            responseByte[5] = 0x01;
                        } else if (report == Report.B) {
                            responseByte[5] = 0x02;
                        } else if (report == Report.C) {
                            responseByte[5] = 0x03;
                        } else if (report == Report.D) {
                            responseByte[5] = 0x04;
                        } else if (report == Report.E) {
                            responseByte[5] = 0x05;
                        } else if (report == Report.F) {
                            responseByte[5] = 0x06;
                        } else if (report == Report.G) {
                            responseByte[5] = 0x07;
                        } else if (report == Report.H) {
                            responseByte[5] = 0x08;
                        }
                    }

                    responseByte[6] = -113;
                } else if (requestParamModel.getAction() == -127) {
                    responseByte[2] = requestParamModel.getAction();

                    byte[] byteLength = intTo2ByteArray(4);
                    responseByte[3] = byteLength[1];
                    responseByte[4] = byteLength[0];

                    ReportModel reportModel = requestParamModel.getReportModel();

                    if (reportModel != null) {
                        Vibration vibrate = reportModel.getVibration();
                        Report report = reportModel.getReport();


                        if (report == Report.A) {
                            responseByte[5] = 0x01;
                        } else if (report == Report.B) {
                            responseByte[5] = 0x02;
                        } else if (report == Report.C) {
                            responseByte[5] = 0x03;
                        } else if (report == Report.D) {
                            responseByte[5] = 0x04;
                        } else if (report == Report.E) {
                            responseByte[5] = 0x05;
                        } else if (report == Report.F) {
                            responseByte[5] = 0x06;
                        } else if (report == Report.G) {
                            responseByte[5] = 0x07;
                        } else if (report == Report.H) {
                            responseByte[5] = 0x08;
                        }

                        int fieldValue = reportModel.getFieldValue();

                        // Unlike action 113, the field value here is a single byte, so only its
                        // low 8 bits are sent: 260 becomes 4.
                        responseByte[6] = (byte) (fieldValue);

                        int letter = reportModel.getLatter();

                        // The letter value is likewise truncated to its low byte.
                        responseByte[7] = (byte) (letter);

                        if (vibrate == Vibration.VibrateOn) {
                            responseByte[8] = 0x01;
                        } else if (vibrate == Vibration.VibrateOff) {
                            responseByte[8] = 0x00;
                        }
                        responseByte[9] = -113;

                    }
                }

            }
            break;

            case -93: {
                responseByte[0] = 111;
                responseByte[1] = requestParamModel.getCmd();

                // Byte 2 is set only for actions 113 and 112; any other action leaves it zero
                // while the length, vibration flag and terminator are still written.
                if (requestParamModel.getAction() == 113) {
                    responseByte[2] = requestParamModel.getAction();
                } else if (requestParamModel.getAction() == 112) {
                    responseByte[2] = requestParamModel.getAction();
                }
                responseByte[3] = 0x01;
                responseByte[4] = 0x00;

                if (requestParamModel.getVibration() == Vibration.VibrateOff) {
                    responseByte[5] = 0x00;
                } else if (requestParamModel.getVibration() == Vibration.VibrateOn) {
                    responseByte[5] = 0x01;
                }
                responseByte[6] = -113;
            }

            break;

            case 4: {
                responseByte[0] = 111;
                responseByte[1] = requestParamModel.getCmd();

                if (requestParamModel.getAction() == 113) {
                    responseByte[2] = requestParamModel.getAction();
                    // Length 7 is two year bytes plus month, day, hour, minute and second.
                    responseByte[3] = 0x07;
                    responseByte[4] = 0x00;
                    Calendar cal = requestParamModel.getCalendar();
                    int year = cal.get(Calendar.YEAR);
                    // Calendar.MONTH counts from 0, so one is added to send months as 1..12.
                    int month = cal.get(Calendar.MONTH) + 1;
                    int day = cal.get(Calendar.DAY_OF_MONTH);
                    int hour = cal.get(Calendar.HOUR_OF_DAY);
                    int minute = cal.get(Calendar.MINUTE);
                    int second = cal.get(Calendar.SECOND);

                    // Year goes low byte first, like the other 16-bit fields.
                    byte[] byteYear = intTo2ByteArray(year);

                    responseByte[5] = byteYear[1];
                    responseByte[6] = byteYear[0];
                    responseByte[7] = Byte.parseByte(byteToHex((byte) month), 16);
                    responseByte[8] = Byte.parseByte(byteToHex((byte) day), 16);
                    responseByte[9] = Byte.parseByte(byteToHex((byte) hour), 16);
                    responseByte[10] = Byte.parseByte(byteToHex((byte) minute), 16);
                    responseByte[11] = Byte.parseByte(byteToHex((byte) second), 16);
                    responseByte[12] = -113;

                } else if (requestParamModel.getAction() == 112) {
                    responseByte[2] = requestParamModel.getAction();
                    responseByte[3] = 0x01;
                    responseByte[4] = 0x00;
                    responseByte[5] = 0x00;
                    responseByte[6] = -113;
                }

            }
            break;

            case 8: {
                responseByte[0] = 111;
                responseByte[1] = requestParamModel.getCmd();
                responseByte[2] = requestParamModel.getAction();
                responseByte[3] = 0x01;
                responseByte[4] = 0x00;
                responseByte[5] = 0x00;
                responseByte[6] = -113;
            }
            break;

            case 13: {
                responseByte[0] = 111;
                responseByte[1] = requestParamModel.getCmd();
                responseByte[2] = requestParamModel.getAction();
                responseByte[3] = 0x01;
                responseByte[4] = 0x00;
                responseByte[5] = 0x00;
                responseByte[6] = -113;
            }
            break;

            case 48: {
                responseByte[0] = 111;
                responseByte[1] = requestParamModel.getCmd();

                if (requestParamModel.getAction() == 113) {
                    responseByte[2] = requestParamModel.getAction();
                    responseByte[3] = 0x05;
                    responseByte[4] = 0x00;

                    PersonalInfoModel personalInfoModel = requestParamModel.getPersonalInfoModel();

                    // The payload is gender, age, height and two weight bytes, which is the length
                    // of 5 written above.
                    int age = personalInfoModel.getAge();
                    int height = personalInfoModel.getHeight();
                    float weight = personalInfoModel.getWeight();
                    Gender gender = personalInfoModel.getGender();

                    // Only MALE or FEMALE set a value; any other gender leaves index 5 at zero.
                    if (gender == Gender.MALE) {
                        responseByte[5] = 0x00;
                    } else if (gender == Gender.FEMALE) {
                        responseByte[5] = 0x01;
                    }
                    responseByte[6] = Byte.parseByte(byteToHex((byte) age), 16);
                    // Height is converted to a hex string and parsed back to an int, then masked
                    // to one byte. For example, 175 -> "AF" -> 0xAF, sent as signed byte -81.
                    // Heights above 255 keep only their low byte, and zero or negative heights
                    // send 0.
                    String tempHex = decimal2hex(height);
                    responseByte[7] = (byte) (Integer.parseInt(tempHex, 16) & 0xFF);

                    // The cast truncates toward zero, so 72.9 becomes 72, sent as 0x48 then 0x00.
                    int iWeight = (int) weight;
                    byte[] byteWeight = intTo2ByteArray(iWeight);
                    Log.e(TAG, "byteWeight :: " + Utils.bytesToHex(byteWeight));

                    responseByte[8] = byteWeight[1];
                    responseByte[9] = byteWeight[0];
                    responseByte[10] = -113;

                } else if (requestParamModel.getAction() == 112) {
                    responseByte[2] = requestParamModel.getAction();
                    responseByte[3] = 0x01;
                    responseByte[4] = 0x00;
                    responseByte[5] = 0x00;
                    responseByte[6] = -113;

                }

            }
            break;

            case 50: {
                responseByte[0] = 111;
                responseByte[1] = requestParamModel.getCmd();

                if (requestParamModel.getAction() == 113) {
                    responseByte[2] = requestParamModel.getAction();

                    // The length is fixed at 14 whatever the name length; shorter names leave the
                    // remaining payload bytes zero as padding up to index 18.
                    byte[] byteLength = intTo2ByteArray(14);
                    responseByte[3] = byteLength[1];
                    responseByte[4] = byteLength[0];

                    String username = requestParamModel.getUsername();
                    // getBytes uses the platform default charset, so a character outside ASCII may
                    // take several bytes and count against the 14-byte limit.
                    byte[] userNameByteArray = username.getBytes();
                    Log.e(TAG, "bytUsername :: " + Utils.bytesToHex(userNameByteArray));
                    Log.e(TAG, "bytUsername length:: " + userNameByteArray.length);

                    // The payload holds at most 14 bytes before the terminator
                    System.arraycopy(userNameByteArray, 0, responseByte, 5, Math.min(userNameByteArray.length, 14));

                    responseByte[19] = -113;

                } else if (requestParamModel.getAction() == 112) {
                    responseByte[2] = requestParamModel.getAction();
                    responseByte[3] = 0x01;
                    responseByte[4] = 0x00;
                    responseByte[5] = 0x00;
                    responseByte[6] = -113;
                }
            }

            break;

            case 82: {
                responseByte[0] = 111;
                responseByte[1] = requestParamModel.getCmd();
                responseByte[2] = requestParamModel.getAction();
                responseByte[3] = 0x01;
                responseByte[4] = 0x00;
                responseByte[5] = 0x00;
                responseByte[6] = -113;
            }
            break;

            case 83: {
                responseByte[0] = 111;
                responseByte[1] = requestParamModel.getCmd();
                responseByte[2] = requestParamModel.getAction();
                responseByte[3] = 0x01;
                responseByte[4] = 0x00;
                responseByte[5] = 0x00;
                responseByte[6] = -113;
            }
            break;

            case 84: {
                responseByte[0] = 111;
                responseByte[1] = requestParamModel.getCmd();

                responseByte[2] = requestParamModel.getAction();

                // Length 2 followed by two zero payload bytes; the frames for commands 89 and 91
                // below have the same shape.
                responseByte[3] = 0x02;
                responseByte[4] = 0x00;

                responseByte[5] = 0x00;
                responseByte[6] = 0x00;
                responseByte[7] = -113;
            }
            break;

            case 89: {
                responseByte[0] = 111;
                responseByte[1] = requestParamModel.getCmd();
                responseByte[2] = requestParamModel.getAction();
                responseByte[3] = 0x02;
                responseByte[4] = 0x00;

                responseByte[5] = 0x00;
                responseByte[6] = 0x00;
                responseByte[7] = -113;
            }
            break;

            case 90: {
                responseByte[0] = 111;
                responseByte[1] = requestParamModel.getCmd();
                responseByte[2] = requestParamModel.getAction();
                responseByte[3] = 0x01;
                responseByte[4] = 0x00;
                responseByte[5] = 0x00;
                responseByte[6] = -113;
            }
            break;

            case 91: {
                responseByte[0] = 111;
                responseByte[1] = requestParamModel.getCmd();
                responseByte[2] = requestParamModel.getAction();
                responseByte[3] = 0x02;
                responseByte[4] = 0x00;

                responseByte[5] = 0x00;
                responseByte[6] = 0x00;
                responseByte[7] = -113;

            }

            break;

        }
        // Logs all 20 bytes, including the zero padding after the terminator.
        Log.e(TAG, "command hex: " + Utils.bytesToHex(responseByte));


        return responseByte;
    }


    /**
     * Masks to the unsigned value before formatting, so -1 gives "FF" rather than a sign-extended
     * string. There is no zero padding: 5 gives "5" and 0 gives "0".
     */
    public String byteToHex(byte bt) {
        int tempNum = bt & 0xFF;
        String str = Integer.toHexString(tempNum);
        return str.toUpperCase();
    }


    /**
     * Returns {high byte, low byte} of the lower 16 bits; callers that want little-endian order
     * read index 1 first. For example, 0x1234 gives {0x12, 0x34}.
     */
    public byte[] intTo2ByteArray(int value) {
        return new byte[]
                {
                        (byte) (value >> 8),
                        (byte) value
                };
    }

    /**
     * Big-endian: 0x01020304 gives {1, 2, 3, 4}.
     */
    public byte[] intTo4ByteArray(int value) {
        return new byte[]
                {
                        (byte) (value >> 24),
                        (byte) (value >> 16),
                        (byte) (value >> 8),
                        (byte) value
                };
    }

    /**
     * Stores each character of the float's decimal text as one byte. The array is sized at twice
     * the text length, so the second half stays zero. For example, 1.5f gives "1.5" -> {'1', '.',
     * '5', 0, 0, 0}.
     */
    public byte[] floatToByte(float value) {
        byte[] bytes = new byte[String.valueOf(value).length() * 2];

        for (int i = 0; i < String.valueOf(value).length(); i++) {
            bytes[i] = (byte) (String.valueOf(value).charAt(i));
        }
        return bytes;
    }

    /**
     * A null argument throws NullPointerException directly. Otherwise the string is encoded with
     * the platform default charset and each byte is rendered as two lowercase hex digits, so "AB"
     * gives "4142".
     */
    public String stringToHex(String str) {
        if (str == null) {
            throw new NullPointerException();
        } else {
            return strToHex(str.getBytes());
        }
    }

    private String strToHex(byte[] buf) {
        char[] chars = new char[2 * buf.length];
        for (int i = 0; i < buf.length; ++i) {
            // Masking with 0xF0 before the unsigned shift keeps negative bytes from
            // sign-extending, so 0xFF yields 'f' then 'f'.
            chars[2 * i] = HEX_CHARS[(buf[i] & 0xF0) >>> 4];
            chars[2 * i + 1] = HEX_CHARS[buf[i] & 0x0F];
        }
        return new String(chars);
    }

    /**
     * The ^ anchor limits find to the first character, so this is true only when the text begins
     * with an ASCII letter. An empty string returns false.
     */
    static boolean startsWithLatter(String text) {
        Pattern pattern = Pattern.compile("^[A-Za-z]");
        Matcher matcher = pattern.matcher(text);
        boolean b = matcher.find();
        return b;
    }

    /**
     * Builds the hex string by repeated division, prepending each remainder as an uppercase digit.
     * For example, 175 gives 175 % 16 = 15 ('F'), then 10 % 16 = 10 ('A'), so "AF". Zero and
     * negative input both give "0".
     */
    private String decimal2hex(int d) {
        String digits = "0123456789ABCDEF";
        if (d <= 0) return "0";
        int base = 16;   // flexible to change in any base under 16
        String hex = "";
        while (d > 0) {
            int digit = d % base;              // rightmost digit
            hex = digits.charAt(digit) + hex;  // string concatenation
            d = d / base;
        }
        return hex;
    }
}
