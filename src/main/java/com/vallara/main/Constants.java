/*
 * Holds the byte codes and Bluetooth LE UUIDs used for device messaging, all as protected static
 * finals, so only this package and subclasses can reach them. The groups are marker bytes, action
 * bytes for requests and responses, command bytes, settings codes, service and characteristic
 * UUIDs, and result codes. Many names share one value, so a single byte here does not by itself
 * identify a message.
 */
package com.vallara.main;

import java.util.UUID;

public class Constants {

	/**
	 * Values of 0x80 and above need the (byte) cast because Java bytes are signed, so 0x8F is
	 * stored as -113.
	 */
	protected static final byte End_Code = (byte) 0x8F;

	/**
	 * 0x6F fits in a signed byte, so this cast changes nothing; neither marker value equals any
	 * action, command or settings byte in this class.
	 */
	protected static final byte Start_Code= (byte) 0x6F;  //111//0110 1111

	/******commands *********/
	protected static final byte cmd_SetResponse = (byte) 0x01;
	/**
	 * Action bytes take only two values, 0x70 and 0x71, so the matching cmd_ constant, not the
	 * action byte, is what tells requests apart.
	 */
	protected static final byte actionGetBattry = (byte) 0x70;// 112//0111 0000
	protected static final byte actionCheckPedoMeter = (byte) 0x70;//112
	protected static final byte actionCheckHRData = (byte) 0x70;//112
	protected static final byte actionCheckDeviceMode = (byte) 0x70;//112
	protected static final byte actionCheckGolfDataPushup = (byte) 0x70;//112
	protected static final byte actionCheckLastTouchReport = (byte) 0x70;//112
	protected static final byte actionCheckVibration = (byte) 0x70;//112
	protected static final byte actionGetUserName = (byte) 0x70;//112
	protected static final byte actionGetTime = (byte) 0x70;//112
	protected static final byte actionUploadHRData = (byte) 0x71;//113
	protected static final byte actionDeleteHRData = (byte) 0x71;//113
	protected static final byte actionUploadPedoMeter = (byte) 0x70;//112
	protected static final byte actionDeletePedoMeter = (byte) 0x71;//113
	protected static final byte actionGetPersonalInfo = (byte) 0x70;//112
	protected static final byte actionSetVibration = (byte) 0x71;//113
	protected static final byte actionSetDeviceMode = (byte) 0x71;//113
	protected static final byte actionSetTime = (byte) 0x71;//113
	protected static final byte actionSetLastTouchReport = (byte) 0x71;//113
	protected static final byte actionSetGolfDataPushup = (byte) 0x71;//113
	protected static final byte actionSetUserName = (byte) 0x71;//113
	protected static final byte actionSetPersonalInfo = (byte) 0x71;//113
	protected static final byte actionResetDevice = (byte) 0x71; //113



	/******GET From Device*********/
	protected static final byte act_ResGet_Battery = (byte) 0x80;  //Read Battery level: Answer:10000000
	/**
	 * Every get response shares 0x80, which is also the value of COMMAND_ACK; the one set response
	 * uses 0x81.
	 */
	protected static final byte act_ResGet_PersonalInfo = (byte) 0x80;
	protected static final byte act_ResGet_GolfDataPushup = (byte) 0x80;
	protected static final byte act_ResGet_LastTouchReport = (byte) 0x80;
	protected static final byte act_ResGet_UserName = (byte) 0x80;
	protected static final byte act_ResGet_DeviceMod = (byte) 0x80;
	protected static final byte act_ResGet_Time = (byte) 0x80;
	protected static final byte act_ResGet_UploadPedoMeter = (byte) 0x80;
	protected static final byte act_ResGet_UploadHRData = (byte) 0x80;

	/******Set From Device*********/
	protected static final byte act_ResSet_LastTouchReport = (byte) 0x81;  //Answer:10000001

	/**
	 * The command bytes are all distinct from one another, but cmd_DeviceMode (0xA0) equals
	 * SET_DEVICE_IDENTIFICATION_ID.
	 */
	protected static final byte cmd_Battery = (byte) 0x08;  //0000 1000 //get Device battery level
	protected static final byte cmd_resetDevice = (byte) 0x0D;  //0000 1101  //reset device
	protected static final byte cmd_Time = (byte) 0x04;   //0000 0100 //get device Time.
	protected static final byte cmd_checkPedoMeter = (byte) 0x52;   //0101 0010 //checkPedoMeter.
	protected static final byte cmd_UploadPedoMeter = (byte) 0x54;   //0101 0100 //cmd_UploadPedoMeter
	protected static final byte cmd_DeletePedoMeter = (byte) 0x53; //0101 0011 // cmd_DeletePedoMeter
	protected static final byte cmd_checkHRData = (byte) 0x59;   //0101 1001 //checkHRData
	protected static final byte cmd_UploadHRData = (byte) 0x5B;   //0101 1011 //UploadHRData
	protected static final byte cmd_DeleteHRData = (byte) 0x5A;   //0101 1010 //Delete HR Data
	protected static final byte cmd_PersonalInfo = (byte) 0x30;   //0011 0000 //Get Personal Info
	protected static final byte cmd_ActivateVibration = (byte) 0xA3;   //1010 0011 //Activate Vibration
	protected static final byte cmd_UserName = (byte) 0x32;   //0011 0010 //UserName
	protected static final byte cmd_DeviceMode = (byte) 0xA0;   //1010 0000 //modes
	protected static final byte cmd_LastTouncReport = (byte) 0xA2;   //1010 0010 //cmd_LastTouncReport

	protected static final byte cmd_GolfDataPushUp = (byte)0XA1;    //1010 0001 //cmd_GolfDataPushUp

	/***** Settings Commands*****/
	protected static final byte SET_DEVICE_NAME = 0x00;
	/**
	 * Get variants sit in 0xC0 to 0xC3 and 0xF1 to 0xF2, while set variants are small values;
	 * SET_DEVICE_NAME equals dataSuccess00, and SET_DEVICE_OPERATING_MODE equals
	 * dataParsingError02.
	 */
	protected static final byte SET_DEVICE_IDENTIFICATION_ID = (byte) 0xA0;
	protected static final byte GET_FACTORY_INFORMATION = (byte) 0xC1;
	protected static final byte GET_TENS_WORKING_STATE = (byte) 0xC3;
	protected static final byte SET_DEVICE_OPERATING_MODE = 0x02;
	protected static final byte GET_DEVICE_OPERATING_MODE = (byte) 0xC2;
	protected static final byte SET_TENS_WORKING_STATE = 0x03;
	protected static final byte GET_DEVICE_NAME = (byte) 0xC0;
	protected static final byte GET_DEVICE_ID1 = (byte) 0xF1;
	protected static final byte GET_DEVICE_ID2 = (byte) 0xF2;

	/**
	 * These are 16-bit short UUIDs such as FFF0, widened to 128 bits with the fixed Bluetooth base
	 * suffix -0000-1000-8000-00805F9B34FB.
	 */
	protected static final UUID PRIMARY_SERVICE_UUID1 = UUID.fromString("0000FFF0-0000-1000-8000-00805F9B34FB");
	protected static final UUID PRIMARY_SERVICE_UUID2 = UUID.fromString("0000FFE0-0000-1000-8000-00805F9B34FB");
	protected static final UUID CHAR_UUID_FFF1 = UUID.fromString("0000FFF1-0000-1000-8000-00805F9B34FB");
	protected static final UUID CHAR_UUID_FFF2 = UUID.fromString("0000FFF2-0000-1000-8000-00805F9B34FB");
	protected static final UUID CHAR_UUID_FFF3 = UUID.fromString("0000FFF3-0000-1000-8000-00805F9B34FB");
	protected static final UUID CHAR_UUID_FFF4 = UUID.fromString("0000FFF4-0000-1000-8000-00805F9B34FB");
	protected static final UUID CHAR_UUID_FFF5 = UUID.fromString("0000FFF5-0000-1000-8000-00805F9B34FB");
	protected static final UUID CHAR_UUID_FFE1 = UUID.fromString("0000FFE1-0000-1000-8000-00805F9B34FB");

	/**
	 * A separate service and two characteristics on the same base UUID, with the short values
	 * 6006, 8001 and 8002.
	 */
	protected static final UUID SERVICE_GOLF_TRACK = UUID.fromString("00006006-0000-1000-8000-00805F9B34FB");//Service
	protected static final UUID CHAR_GOLF_TRACK_WRITE = UUID.fromString("00008001-0000-1000-8000-00805F9B34FB");//Character
	protected static final UUID CHAR_GOLF_TRACK_WRITE_NOTIFY = UUID.fromString("00008002-0000-1000-8000-00805F9B34FB");//Character

	/***** Action State Byte *****/
	protected static final byte COMMAND_ACK = (byte) 0x80;
	//Response Codes
	protected static final byte dataSuccess00 = (byte) 0x00;
	/**
	 * The result codes run 0x00 to 0x02 and overlap the small settings codes above.
	 */
	protected static final byte dataFailur01 = (byte) 0x01;
	protected static final byte dataParsingError02 = (byte)0x02;

}
