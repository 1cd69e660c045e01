/*
 * Drives one Bluetooth LE golf tracker through Android's GATT client. connect() opens the link,
 * and the descriptors of every notifiable characteristic are then written one at a time before the
 * connect listener fires. Each command method turns its arguments into bytes through RequestClass
 * and appends a RequestModel to requestQueue, where only the head is in flight. Its payload goes
 * to the write characteristic, the write callback follows with a single 0x03 byte on the notify
 * characteristic, and the reply notification is decoded in parseData and handed to the listener
 * stored in that model. A reply, a failed write or a 10-second command timeout removes the head
 * and lets the next entry go out, while step and heart-rate transfers hold the queue until all
 * their packets have arrived. Any disconnection clears the queue, the transfer buffers and both
 * timers, and closes the GATT object.
 */
package com.vallara.main;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.format.DateFormat;
import android.util.Log;

import com.vallara.callback.OnCheckHRDataListener;
import com.vallara.callback.OnCheckPedoMeterDataListener;
import com.vallara.callback.OnConnectSuccessListener;
import com.vallara.callback.OnFailureListener;
import com.vallara.callback.OnLastTouchReportSuccess;
import com.vallara.callback.OnRSSISuccessListener;
import com.vallara.callback.OnReadBatterySuccessListener;
import com.vallara.callback.OnReadDeviceModeSuccessListener;
import com.vallara.callback.OnReadGolfDataSuccessListener;
import com.vallara.callback.OnReadHRDataSuccessListener;
import com.vallara.callback.OnReadPedoMeterSuccessListener;
import com.vallara.callback.OnReadPersonalInfoSuccessListener;
import com.vallara.callback.OnReadTimeSuccessListener;
import com.vallara.callback.OnReadUserNameSuccessListener;
import com.vallara.callback.OnSuccessListener;
import com.vallara.enums.Action;
import com.vallara.enums.DeviceMode;
import com.vallara.enums.Gender;
import com.vallara.enums.Report;
import com.vallara.enums.Vibration;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps all connection and request state for one device, which is given through setBtdevice. GATT
 * callbacks run on a thread chosen by the Bluetooth stack, the two timeouts run on their own
 * HandlerThreads, and the public commands run on the caller's thread, so the state below is
 * reached from several threads.
 */
public class GolfTrackerDevice {

    private Context mContext;
    /**
     * Set from connectGatt in connectDevice, and set to null after close on disconnect. Every
     * write, read and descriptor call goes through it, and its null checks turn a missing link
     * into failure 1013.
     */
    private BluetoothGatt mBluetoothGatt;
    private String deviceName;
    /**
     * Becomes true in discoverServices, that is once services are found rather than when the link
     * comes up, and false on STATE_DISCONNECTED. While it is false, writeData and readData refuse
     * requests with 1008.
     */
    private boolean isDeviceConnected = false;
    private ArrayList<BluetoothGattService> serviceList = null;
    private Handler connectionHandler;
    private OnConnectSuccessListener onConnectSuccessListener;
    /**
     * Shared by connect, readRssi and disconnect, and each of those calls replaces it. The most
     * recent listener receives connection timeouts, unexpected disconnects (1011), descriptor
     * status 133 (1013), the 1019 failures of both parsers, and failures of the internal count
     * request built in checkLocalPedoMeterData.
     */
    private OnFailureListener onFailureListener;
    /**
     * Stored by disconnect and called with true only when the disconnection was asked for, as
     * marked by isdisconnectPressed.
     */
    private OnSuccessListener onSuccessListener;
    /**
     * Connection-timeout machinery. connectionTimer starts a HandlerThread and a callback,
     * startConnectionTimer posts one message 16 s ahead, and stopConnectionTimer cancels it and
     * quits the thread when STATE_CONNECTED or STATE_DISCONNECTED arrives.
     */
    private Handler.Callback connectionTimeoutCallBack=null;
    private HandlerThread connectionHandlerThread=null;
    /**
     * Created by commandTimer when the link comes up and quit on disconnect; commandHandler is
     * rebuilt on its looper by each startCommandTimer after stopCommandTimer has set it to null.
     */
    private HandlerThread commandHandlerThread=null;
    private Handler commandHandler;
    private UUID characteristicUUID = null;
    /**
     * Builds the outgoing payload for every command method from a RequestParamModel.
     */
    private RequestClass requestClass;

    /**
     * Receives 0xA2 reports that arrive while no request is waiting for a reply; it is set through
     * setLastTouchInterface, and with none set such packets are decoded and then dropped.
     */
    OnLastTouchReportSuccess lastTouchInterface;
    private Handler.Callback commandTimeoutCallBack;
    private String scanRecord;
    /**
     * Must be set through setBtdevice before connect, because connectDevice calls connectGatt on
     * it.
     */
    private BluetoothDevice btdevice;
    private Date date;
    /**
     * Holds the value passed to setRssi. readRssi does not update it and hands its result straight
     * to its listener instead.
     */
    private int rssi;
    private OnRSSISuccessListener onRSSISuccessListener;
    /**
     * Set by disconnect just before mBluetoothGatt.disconnect() and cleared in the
     * STATE_DISCONNECTED branch, so that branch can report a requested disconnection as success
     * and any other as failure 1011.
     */
    private boolean isdisconnectPressed=false;
    private byte[] deviceId=new byte[2];
    private final String TAG="GolfTrakerDevice";

    /**
     * Only stores the context used later by connectGatt and creates the payload builder; the
     * device itself comes later through setBtdevice.
     */
    public GolfTrackerDevice(Context context) {
        this.mContext = context;
        requestClass=new RequestClass();
    }

    private String getDeviceName(){
        return deviceName;
    }

    private void setDeviceName(String deviceName){
        this.deviceName=deviceName;
    }

    public boolean isDeviceConnected() {
        return isDeviceConnected;
    }

    private void setDeviceConnected(boolean deviceConnected) {
        isDeviceConnected = deviceConnected;
    }

    protected byte[] getDeviceId(){
        return deviceId;
    }

    public Date getDate() {
        return date;
    }

    protected void setDate(Date date) {
        this.date = date;
    }

    public String getScanRecord() {
        return scanRecord;
    }

    protected void setScanRecord(String scanRecord) {
        this.scanRecord = scanRecord;
    }

    public BluetoothDevice getBtdevice() {
        return btdevice;
    }

    protected void setBtdevice(BluetoothDevice btdevice) {
        this.btdevice = btdevice;
    }

    public int getRssi() {
        return rssi;
    }

    protected void setRssi(int scanRssi) {
        this.rssi = scanRssi;
    }

    /**
     * <p>It connects golf tracker device to smartphone</p>
     * <p>onConnectSuccessListener object returns GolfTrackerDevice instance after successful connection</p>
     * <p>onFailureListener returns errorcode and error description</p>
     * @param onConnectSuccessListener
     * @param onFailureListener
     */
    public void connect(OnConnectSuccessListener onConnectSuccessListener,OnFailureListener onFailureListener){
        // Both listeners are required; with either one null the call returns without connecting
        // and without calling anything. They are kept in fields because the outcome arrives later
        // on the GATT callback thread.
        if(onConnectSuccessListener==null || onFailureListener==null){
            return;
        }
        this.onConnectSuccessListener = onConnectSuccessListener;
        this.onFailureListener = onFailureListener;
        connectDevice();
    }

    /**
     * Starts an asynchronous GATT connection and returns before it completes. Success is reported
     * later by discoverServices, after the descriptor writes, and not by this method. If the link
     * is already marked connected it reports 1009 instead, and any exception thrown while starting
     * the connection becomes 1007.
     */
    private boolean connectDevice() {

        if(getBtdevice() ==null){
            onFailureListener.onFailure(1007, "Failed to connect with device");
        }

        try {
            if(!isDeviceConnected){
                if(mContext != null){
                    // autoConnect false makes a single direct attempt. mGattCallback receives
                    // every state change and notification for this link, and the returned object
                    // is kept for all later operations.
                    mBluetoothGatt = getBtdevice().connectGatt(mContext, false, mGattCallback);
                    // Arms the 16 s connection timeout right after the attempt starts;
                    // STATE_CONNECTED cancels it before it fires.
                    connectionTimer();
                }
            }
            else{
                onFailureListener.onFailure(1009, "Already connected with device");
            }
        }
        catch (Exception e){
            onFailureListener.onFailure(1007, "Failed to connect with device");
        }
        return true;
    }

    /**
     * Second half of each command. After onCharacteristicWrite confirms the payload written to
     * CHAR_GOLF_TRACK_WRITE, this writes the single byte 0x03 to CHAR_GOLF_TRACK_WRITE_NOTIFY, and
     * the device's answer then comes back as a notification on that same characteristic. If the
     * service or characteristic is missing, or Android refuses to start the write, the head
     * request fails with 1016 and processFailRequest moves on. With no GATT object it fails with
     * 1013.
     */
    private void writeExecuteCommand(RequestModel requestManagerModel) {
        byte[] bytecomand = new byte[1];
        bytecomand[0] = 0x03;
        Log.e(TAG, "write 0x03 on 0x8002");

        if (mBluetoothGatt != null) {
            BluetoothGattService service = mBluetoothGatt.getService(Constants.SERVICE_GOLF_TRACK);
            if (service != null) {
                BluetoothGattCharacteristic characteristic = service.getCharacteristic(Constants.CHAR_GOLF_TRACK_WRITE_NOTIFY);
                if (characteristic != null) {
                    characteristic.setValue(bytecomand);
                    boolean isWrited = mBluetoothGatt.writeCharacteristic(characteristic);
                    if (!isWrited) {
                        requestManagerModel.getOnFailureListener().onFailure(1016, "Failed to write data");
                        processFailRequest();
                    }
                } else {
                    requestManagerModel.getOnFailureListener().onFailure(1016, "Failed to write data");
                    processFailRequest();
                }
            } else {
                requestManagerModel.getOnFailureListener().onFailure(1016, "Failed to write data");
                processFailRequest();
            }
        } else {
            requestManagerModel.getOnFailureListener().onFailure(1013, "BluetoothGatt Not Connected");
        }
    }

    /**
     * Pending requests in order. Index 0 is the request whose bytes are on the air and whose
     * listeners will get the next reply. It is changed from callers' threads, the GATT callback
     * thread and the command timeout thread, and CopyOnWriteArrayList keeps each single get, add
     * or remove consistent among them.
     */
    private  CopyOnWriteArrayList<RequestModel> requestQueue=new CopyOnWriteArrayList<>();


    /**
     * Handles every notification from CHAR_GOLF_TRACK_WRITE_NOTIFY. Outside a step or heart-rate
     * transfer, the packet is taken as the reply to the head of requestQueue, which is removed at
     * once. Byte 1 then picks the decoder, byte 2 equal to 0x80 marks a valid reply, and the
     * matching listener of that request is called. Replies to set commands arrive with 0x01 at
     * byte 1, the answered command at byte 5 and a status at byte 6.
     */
    private void parseData(BluetoothGattCharacteristic characteristic){
        // Any packet, whether a reply or part of a stream, cancels the pending 10 s command
        // timeout; writeData arms a new one for the next request.
        stopCommandTimer();
        byte[] data = characteristic.getValue();
        if (data != null) {
            Log.e(TAG, "char change data : " + Utils.bytesToHex(data));
            RequestModel requestManagerModel=null;
            // While a transfer is streaming, the head is left in the queue, so stream packets are
            // never matched to it as its reply. Outside a transfer, any packet, requested or not,
            // consumes the head.
            if(!isStreamingData() && requestQueue!=null && requestQueue.size()>0){
                requestManagerModel=requestQueue.get(0);
                requestQueue.remove(0);
            }
            boolean nextWaiting = requestQueue.size() > 0; // a request queued by a callback below is written at once

            // Runs for the second and later packets of a step transfer. The first packet is stored
            // by a 0x54 case below, which sets isPedoMeterData only after this check has already
            // passed. Each step record spans two packets, so with totalPedometerData equal to 3
            // the transfer ends when the list holds 6 packets, and they are then parsed in pairs.
            if(isPedoMeterData){
                    arrPedometrData.add(data);
                    Log.e(TAG, "total pedo :: " +(totalPedometerData*2)+"-> arrSize :: "+arrPedometrData.size());
                    if(arrPedometrData.size() == (totalPedometerData*2)){
                        isPedoMeterData=false;
                        if(arrPedometerModel!=null && arrPedometerModel.size()>0){
                            // Results of the previous transfer are dropped here, because the
                            // parser appends to this same list and later hands that list object to
                            // the listener.
                            arrPedometerModel.clear();
                        }
                        parsePadoMeterData(pedoMeterRequest,arrPedometrData);
                    }
            }

            // Same handling for heart-rate records, which take one packet each, so the transfer
            // ends when arrHrData reaches totalHrData packets.
            if(isHrData){
                arrHrData.add(data);
                if(arrHrData.size()==totalHrData){
                        isHrData=false;
                        if(arrHRModel!=null && arrHRModel.size()>0){
                            arrHRModel.clear();
                        }
                        parseHRData(hrRequest,arrHrData);
                }
            }

            if(requestManagerModel!=null){

                // Byte 1 holds the command being answered. Each read command's reply is decoded in
                // its own case, and case 0x01 collects the acknowledgements of set commands; a
                // byte with no case calls no listener.
                switch ((data[1])){
                    case (byte)0xA0:

                        // Reply to reading the mode: byte 5 equal to 0 gives SportMode and 1 gives
                        // GolfMode. Any other value, or a byte 2 other than 0x80, fails with 1017.
                        if(data[2]==(byte)0x80){
                            if(data[5]==0x00){
                                DeviceMode deviceMode=DeviceMode.SportMode;
                                requestManagerModel.getOnReadDeviceModeSuccessListener().onSuccess(deviceMode);

                            }else if(data[5]==0x01){
                                DeviceMode deviceMode=DeviceMode.GolfMode;
                                requestManagerModel.getOnReadDeviceModeSuccessListener().onSuccess(deviceMode);

                            }else{
                                requestManagerModel.getOnFailureListener().onFailure(1017, "Invalid acknowledgement received");
                            }
                        }else{
                            requestManagerModel.getOnFailureListener().onFailure(1017, "Invalid acknowledgement received");
                        }
                        break;

                    case (byte)0xA1:
                        if(data[2]==(byte)0x80){
                            // Unpacks hole, par, green distances and last-shot values from bytes 5
                            // to 17.
                            GolfDataModel golfDataModel = getGolfDataModel(data);
                            requestManagerModel.getOnReadGolfDataSuccessListener().onSuccess(golfDataModel);
                        }else{
                            requestManagerModel.getOnFailureListener().onFailure(1017, "Invalid acknowledgement received");
                        }
                        break;

                    case (byte)0xA2:
                        if(data[2]==(byte)0x80){
                            ReportModel reportModel=new ReportModel();
                            // Byte 5 picks the report, with 1 to 8 mapping to Report.A to
                            // Report.H. Any other value leaves the report unset, but the value is
                            // still decoded and delivered.
                            int field=data[5];
                            if(field==1){
                                reportModel.setReport(Report.A);
                            }else  if(field==2){
                                reportModel.setReport(Report.B);
                            }else  if(field==3){
                                reportModel.setReport(Report.C);
                            }else  if(field==4){
                                reportModel.setReport(Report.D);
                            }else  if(field==5){
                                reportModel.setReport(Report.E);
                            }else  if(field==6){
                                reportModel.setReport(Report.F);
                            }else  if(field==7){
                                reportModel.setReport(Report.G);
                            }else  if(field==8){
                                reportModel.setReport(Report.H);
                            }

                            int fieldValue = 0;
                            // Report 8 carries a character at byte 7, and its value is the single
                            // signed byte 6. The other reports carry a 16-bit little-endian value
                            // in bytes 6 and 7, so 0x2C, 0x01 gives 300.
                            if(field==8){
                                // The byte is sign-extended before the cast, so a byte of 0x80 or
                                // above becomes a char from U+FF80 upward.
                                char alpha=(char)data[7];
                                int char7=data[7];
                                Log.e(TAG,"char 7= "+char7);
                                Log.e(TAG,"latter = "+alpha);
                                reportModel.setLatter(alpha);
                                fieldValue=data[6];
                            }else{
                                fieldValue=bytToInteget(data[6],data[7]);
                            }

                            reportModel.setFieldValue(fieldValue);
                            requestManagerModel.getOnLastTouchReportSuccess().successLastTouchReport(reportModel);

                        }else{
                            requestManagerModel.getOnFailureListener().onFailure(1017, "Invalid acknowledgement received");
                        }
                        break;
                    case (byte)0x30:
                        if(data[2]==(byte)0x80){
                            // For these replies byte 4 is the status: 0 carries data, 1 is
                            // reported as 1016, and anything else as 1017.
                            if(data[4]==0x00) {
                                PersonalInfoModel personalInfoModel=new PersonalInfoModel();

                                // Gender stays null for any byte 5 other than 0 and 1, and the
                                // model is still delivered.
                                Gender gender = null;
                                if(data[5]==0x00){
                                    gender= Gender.MALE;
                                }else if(data[5]==0x01){
                                    gender= Gender.FEMALE;
                                }

                                // Age is the signed byte, so values above 127 come out negative.
                                // Height is read as unsigned through its hex text, so 0xB4 gives
                                // 180.
                                int age = data[6];

                                byte[] bytHight = new byte[1];
                                bytHight[0]=data[7];
                                Log.e(TAG, "hex bytHight - : "+Utils.bytesToHex(bytHight));
                                int hight =Integer.parseInt(Utils.bytesToHex(bytHight),16);

                                // Weight is a 16-bit little-endian integer in bytes 8 and 9 turned
                                // into a float, so it never has a fraction; 0x46, 0x00 gives 70.0.
                                float weight = byteToFloat(data[8], data[9]);

                                Log.e(TAG, "age :-: "+age);
                                Log.e(TAG, "height :-: "+hight);
                                Log.e(TAG, "weight :-: "+weight);

                                personalInfoModel.setGender(gender);
                                personalInfoModel.setAge(age);
                                personalInfoModel.setHeight(hight);
                                personalInfoModel.setWeight(weight);
                                requestManagerModel.getOnReadPersonalInfoSuccessListener().onSuccess(personalInfoModel);

                            }else if(data[4]==0x01){
                                requestManagerModel.getOnFailureListener().onFailure(1016, "Failed to write data");
                            }else{
                                requestManagerModel.getOnFailureListener().onFailure(1017, "Invalid acknowledgement received");
                            }
                        }else{
                            requestManagerModel.getOnFailureListener().onFailure(1017, "Invalid acknowledgement received");
                        }

                        break;

                    case (byte)0x08:
                        if(data[2]==(byte)0x80){
                            if(data[4]==0x00) {
                                // The level is byte 5 taken as a signed value.
                                int battery = data[5];
                                requestManagerModel.getOnReadBatterySuccessListener().onSuccess(battery);

                            }else if(data[4]==0x01){
                                requestManagerModel.getOnFailureListener().onFailure(1016, "Failed to write data");
                            }else{
                                requestManagerModel.getOnFailureListener().onFailure(1017, "Invalid acknowledgement received");
                            }
                        }else{
                            requestManagerModel.getOnFailureListener().onFailure(1017, "Invalid acknowledgement received");
                        }

                        break;

                    case (byte)0x32:
                        Log.e(TAG, "get UserName 1:- "+Utils.bytesToHex(data));
                        if(data[2]==(byte)0x80){
                            if(data[4]==0x00) {

                                String username="";
                                // Copies exactly the 13 bytes at positions 5 to 17, so the packet
                                // must hold at least 18 bytes. All 13 are decoded as UTF-8, so any
                                // unused trailing bytes stay in the string as characters.
                                byte[] bytUsername=new byte[13];
                                System.arraycopy(data,5,bytUsername,0,13);
                                Log.e(TAG, "get UserName :- "+Utils.bytesToHex(bytUsername));
                                try {
                                    username=new String(bytUsername,"UTF-8");
                                    Log.e(TAG, "username :-: "+username);
                                }catch (Exception e){
                                    Log.e(TAG, "username :-: catch ");
                                    requestManagerModel.getOnFailureListener().onFailure(1016, "Failed to write data");
                                }

                                requestManagerModel.getOnReadUserNameSuccessListener().onSuccess(username);

                            }else if(data[4]==0x01){
                                Log.e(TAG, "get UserName :-4 ");
                                requestManagerModel.getOnFailureListener().onFailure(1016, "Failed to write data");
                            }else{
                                Log.e(TAG, "get UserName :-5 ");
                                requestManagerModel.getOnFailureListener().onFailure(1017, "Invalid acknowledgement received");
                            }
                        }else{
                            Log.e(TAG, "get UserName :-6 ");
                            requestManagerModel.getOnFailureListener().onFailure(1017, "Invalid acknowledgement received");
                        }
                        break;

                    // Acknowledgement of a set command: byte 5 names the command and byte 6 gives
                    // its status. Status 0 calls the request's OnSuccessListener with true, 1 or 2
                    // fail with 1016, and other values fail with 1017. The 0x54 and 0x5b entries
                    // below follow their own rules.
                    case (byte)0x01:
                        switch (data[5]) {
                            case (byte)0x0d:
                                if(data[6]==0x00) {
                                    requestManagerModel.getOnSuccessListener().onSuccess(true);

                                }else if(data[6]==0x01){
                                    requestManagerModel.getOnFailureListener().onFailure(1016, "Failed to write data");
                                }else if(data[6]==0x02){
                                    requestManagerModel.getOnFailureListener().onFailure(1016, "Failed to write data");
                                }else{
                                    requestManagerModel.getOnFailureListener().onFailure(1017, "Invalid acknowledgement received");
                                }
                                break;

                            case (byte)0xA1:
                                if(data[6]==0x00) {
                                    requestManagerModel.getOnSuccessListener().onSuccess(true);

                                }else if(data[6]==0x01){
                                    requestManagerModel.getOnFailureListener().onFailure(1016, "Failed to write data");
                                }else if(data[6]==0x02){
                                    requestManagerModel.getOnFailureListener().onFailure(1016, "Failed to write data");
                                }else{
                                    requestManagerModel.getOnFailureListener().onFailure(1017, "Invalid acknowledgement received");
                                }
                                break;

                            case (byte)0xA3:
                                if(data[6]==0x00) {
                                    requestManagerModel.getOnSuccessListener().onSuccess(true);

                                }else if(data[6]==0x01){
                                    requestManagerModel.getOnFailureListener().onFailure(1016, "Failed to write data");
                                }else if(data[6]==0x02){
                                    requestManagerModel.getOnFailureListener().onFailure(1016, "Failed to write data");
                                }else{
                                    requestManagerModel.getOnFailureListener().onFailure(1017, "Invalid acknowledgement received");
                                }
                                break;

                            case (byte)0xA0:
                                if(data[6]==0x00) {
                                    requestManagerModel.getOnSuccessListener().onSuccess(true);

                                }else if(data[6]==0x01){
                                    requestManagerModel.getOnFailureListener().onFailure(1016, "Failed to write data");
                                }else if(data[6]==0x02){
                                    requestManagerModel.getOnFailureListener().onFailure(1016, "Failed to write data");
                                }else{
                                    requestManagerModel.getOnFailureListener().onFailure(1017, "Invalid acknowledgement received");
                                }
                                break;

                            case (byte)0x30:
                                if(data[6]==0x00) {
                                    requestManagerModel.getOnSuccessListener().onSuccess(true);

                                }else if(data[6]==0x01){
                                    requestManagerModel.getOnFailureListener().onFailure(1016, "Failed to write data");
                                }else if(data[6]==0x02){
                                    requestManagerModel.getOnFailureListener().onFailure(1016, "Failed to write data");
                                }else{
                                    requestManagerModel.getOnFailureListener().onFailure(1017, "Invalid acknowledgement received");
                                }
                                break;

                            case (byte)0x32:
                                if(data[6]==0x00) {
                                    requestManagerModel.getOnSuccessListener().onSuccess(true);

                                }else if(data[6]==0x01){
                                    requestManagerModel.getOnFailureListener().onFailure(1016, "Failed to write data");
                                }else if(data[6]==0x02){
                                    requestManagerModel.getOnFailureListener().onFailure(1016, "Failed to write data");
                                }else{
                                    requestManagerModel.getOnFailureListener().onFailure(1017, "Invalid acknowledgement received");
                                }
                                break;

                            case (byte)0x04:
                                if(data[6]==0x00) {
                                    requestManagerModel.getOnSuccessListener().onSuccess(true);

                                }else if(data[6]==0x01){
                                    requestManagerModel.getOnFailureListener().onFailure(1016, "Failed to write data");
                                }else if(data[6]==0x02){
                                    requestManagerModel.getOnFailureListener().onFailure(1016, "Failed to write data");
                                }else{
                                    requestManagerModel.getOnFailureListener().onFailure(1017, "Invalid acknowledgement received");
                                }
                                break;

                            // A step transfer can also start in this acknowledgement form. With
                            // status 0, it clears the packet list, stores this packet as the first
                            // one and turns on streaming, so the following packets bypass the
                            // queue. A zero count from the earlier 0x52 reply fails with 1014
                            // instead.
                            case (byte)0x54:
                                if(data[2]==(byte)0x80){
                                    Log.e(TAG, "getPedometer");
                                    if(totalPedometerData==0){
                                        requestManagerModel.getOnFailureListener().onFailure(1014, "Pedometer data not found");
                                        break;
                                    }
                                    if(data[6]==0x00) {
                                        if(totalPedometerData>0){
                                            if(arrPedometrData!=null && arrPedometrData.size()>0){
                                                arrPedometrData.clear();
                                            }
                                            arrPedometrData.add(data);
                                            isPedoMeterData=true;
                                        }else{
                                            requestManagerModel.getOnFailureListener().onFailure(1014, "Pedometer data not found");
                                        }


                                    }else if(data[6]==0x01){
                                        requestManagerModel.getOnFailureListener().onFailure(1016, "Failed to write data");
                                    }else{
                                        requestManagerModel.getOnFailureListener().onFailure(1017, "Invalid acknowledgement received");
                                    }
                                }else{
                                    requestManagerModel.getOnFailureListener().onFailure(1017, "Invalid acknowledgement received");
                                }

                                break;

                            // In this form a heart-rate reply only reports failure: 1014 when the
                            // earlier 0x59 reply gave a zero count, otherwise 1017.
                            case (byte)0x5b:
                                if(data[2]==(byte)0x80){
                                    if(totalHrData==0){
                                        requestManagerModel.getOnFailureListener().onFailure(1014, "HR data not found");
                                    }
                                    else{
                                        requestManagerModel.getOnFailureListener().onFailure(1017, "Invalid acknowledgement received");
                                    }
                                }else{
                                    requestManagerModel.getOnFailureListener().onFailure(1017, "Invalid acknowledgement received");
                                }

                                break;

                            case (byte)0x5a:
                                if(data[6]==0x00) {
                                    requestManagerModel.getOnSuccessListener().onSuccess(true);

                                }else if(data[6]==0x01){
                                    requestManagerModel.getOnFailureListener().onFailure(1016, "Failed to write data");
                                }else if(data[6]==0x02){
                                    requestManagerModel.getOnFailureListener().onFailure(1016, "Failed to write data");
                                }else{
                                    requestManagerModel.getOnFailureListener().onFailure(1017, "Invalid acknowledgement received");
                                }
                                break;

                            case (byte)0x53:
                                if(data[6]==0x00) {
                                    requestManagerModel.getOnSuccessListener().onSuccess(true);

                                }else if(data[6]==0x01){
                                    requestManagerModel.getOnFailureListener().onFailure(1016, "Failed to write data");
                                }else if(data[6]==0x02){
                                    requestManagerModel.getOnFailureListener().onFailure(1016, "Failed to write data");
                                }else{
                                    requestManagerModel.getOnFailureListener().onFailure(1017, "Invalid acknowledgement received");
                                }
                                break;

                            default:
                                break;
                        }
                        break;

                    // Time reply with its status at byte 5 rather than byte 4. The year is
                    // little-endian in bytes 6 and 7, followed by month, day, hour, minute and
                    // second as one byte each at positions 8 to 12.
                    case (byte)0x04:
                        if(data[2]==(byte)0x80){
                            if(data[5]==0x00) {
                                int year = bytToInteget(data[7], data[6]);
                                int month = data[8];
                                int day = data[9];
                                int hour = data[10];
                                int minute = data[11];
                                int sec = data[12];

                                TimeModel timeModel=new TimeModel();
                                timeModel.setYear(year);
                                timeModel.setMonth(month);
                                timeModel.setDay(day);
                                timeModel.setHour(hour);
                                timeModel.setMinute(minute);
                                timeModel.setSecond(sec);
                                requestManagerModel.getOnReadTimeSuccessListener().onSuccess(timeModel);

                            }else if(data[5]==0x01){
                                requestManagerModel.getOnFailureListener().onFailure(1016, "Failed to write data");
                            }else{
                                requestManagerModel.getOnFailureListener().onFailure(1017, "Invalid acknowledgement received");
                            }
                        }else{
                            requestManagerModel.getOnFailureListener().onFailure(1017, "Invalid acknowledgement received");
                        }

                        break;

                    // Start of a step transfer in the direct form. The count must already be set
                    // by a 0x52 reply, and this form adds the packet without clearing
                    // arrPedometrData first.
                    case (byte)0x54:
                        if(data[2]==(byte)0x80){
                            Log.e(TAG, "getPedometer");
                            if(totalPedometerData==0){
                                requestManagerModel.getOnFailureListener().onFailure(1014, "Pedometer data not found");
                                break;
                            }
                            if(data[4]==0x00) {
                                if(totalPedometerData>0){
                                    arrPedometrData.add(data);
                                    isPedoMeterData=true;
                                }else{
                                    requestManagerModel.getOnFailureListener().onFailure(1014, "Pedometer data not found");
                                }


                            }else if(data[4]==0x01){
                                requestManagerModel.getOnFailureListener().onFailure(1016, "Failed to write data");
                            }else{
                                requestManagerModel.getOnFailureListener().onFailure(1017, "Invalid acknowledgement received");
                            }
                        }else{
                            requestManagerModel.getOnFailureListener().onFailure(1017, "Invalid acknowledgement received");
                        }

                        break;

                    // Reply to the step-count query, with the number of records in bytes 5 and 6.
                    // A request from checkPedoMeterData carries a count listener and gets the
                    // number, after which the count is reset to 0. A request from getPedoMeterData
                    // carries none, so the stored pedoMeterRequest is queued to fetch the records.
                    // For example, 0x03, 0x00 gives 3 records, expected as 6 packets.
                    case (byte)0x52:
                        if(data[2]==(byte)0x80){
                            if(data[4]==0x00) {
                                totalPedometerData=bytToInteget(data[5],data[6]);
                                Log.e(TAG, "totalPedometerData :: " + totalPedometerData);
                                if(requestManagerModel.getOnCheckPedoMeterDataListener()!=null){
                                    Log.e(TAG, "globle method");
                                    if(totalPedometerData>0){
                                        requestManagerModel.getOnCheckPedoMeterDataListener().onSuccess(totalPedometerData);
                                        totalPedometerData=0;
                                    }else{
                                        requestManagerModel.getOnFailureListener().onFailure(1014, "Pedometer data not found");
                                    }

                                }else{
                                    Log.e(TAG, "local method");
                                    // The 0x52 request was already removed. If nothing else is
                                    // waiting, pedoMeterRequest becomes the only entry and
                                    // createWriteRequest writes it at once; nextWaiting is false
                                    // in that case, so it is not written twice.
                                    createWriteRequest(pedoMeterRequest);
                                }

                            }else if(data[4]==0x01){
                                requestManagerModel.getOnFailureListener().onFailure(1016, "Failed to write data");
                            }else{
                                requestManagerModel.getOnFailureListener().onFailure(1017, "Invalid acknowledgement received");
                            }
                        }else{
                            requestManagerModel.getOnFailureListener().onFailure(1017, "Invalid acknowledgement received");
                        }

                        break;

                    // Reply to the heart-rate count query, handled like 0x52: a count listener
                    // gets the number, otherwise the stored hrRequest is queued to fetch the
                    // records.
                    case (byte)0x59:
                        if(data[2]==(byte)0x80){
                            if(data[4]==0x00) {
                                totalHrData=bytToInteget(data[5],data[6]);
                                Log.e(TAG, "totalHrData :: " + totalHrData);
                                if(requestManagerModel.getOnCheckHRDataListener()!=null){
                                    Log.e(TAG, "globle method hrData:: ");
                                    if(totalHrData>0){
                                        requestManagerModel.getOnCheckHRDataListener().onSuccess(totalHrData);
                                        totalHrData=0;
                                    }else{
                                        requestManagerModel.getOnFailureListener().onFailure(1014, "HR data not found");
                                    }

                                }else{
                                    Log.e(TAG, "local count hr data:: ");
                                    if(hrRequest!=null){
                                        createWriteRequest(hrRequest);
                                    }else{
                                        Log.e(TAG, "hrRequest null ---------");
                                    }

                                }

                            }else if(data[4]==0x01){
                                requestManagerModel.getOnFailureListener().onFailure(1016, "Failed to write data");
                            }else{
                                requestManagerModel.getOnFailureListener().onFailure(1017, "Invalid acknowledgement received");
                            }
                        }else{
                            requestManagerModel.getOnFailureListener().onFailure(1017, "Invalid acknowledgement received");
                        }

                        break;

                    // First heart-rate packet in the direct form: it is stored and streaming is
                    // turned on. If the count is 1, the transfer is already complete and is parsed
                    // here, because the isHrData check above ran before the flag was set.
                    case (byte)0x5b:
                        Log.e(TAG, "heartRate is got::--- "+Utils.bytesToHex(data));
                        if(data[2]==(byte)0x80){
                            if(data[4]==0x00) {
                                Log.e(TAG, "add arrHrData inside");
                                arrHrData.add(data);
                                Log.e(TAG, "totalHr -> " +(totalHrData)+"-> arrHrData size :-: "+arrHrData.size());
                                isHrData=true;
                                if(arrHrData.size()==totalHrData){
                                    isHrData=false;
                                    if(arrHRModel!=null && arrHRModel.size()>0){
                                        arrHRModel.clear();
                                    }
                                    parseHRData(hrRequest,arrHrData);
                                }


                            }else if(data[4]==0x01){
                                requestManagerModel.getOnFailureListener().onFailure(1016, "Failed to write data");
                            }else{
                                requestManagerModel.getOnFailureListener().onFailure(1017, "Invalid acknowledgement received");
                            }
                        }else{
                            requestManagerModel.getOnFailureListener().onFailure(1017, "Invalid acknowledgement received");
                        }
                        break;

                    default:
                        break;
                }
            }else{
                // 0xA2 report sent by the device on its own while no reply is expected. It is
                // decoded as above, and byte 8 adds the direction: 0 for Decrease, 1 for Increase,
                // and any other value leaves the action unset.
                if(data[1] == (byte)0xA2){
                    ReportModel reportModel=new ReportModel();
                    int field=data[5];
                    Log.e(TAG, "data5 : "+data[5]);
                    Log.e(TAG, "repotField : "+field);
                    if(field==1){
                        reportModel.setReport(Report.A);
                    }else  if(field==2){
                        reportModel.setReport(Report.B);
                    }else  if(field==3){
                        reportModel.setReport(Report.C);
                    }else  if(field==4){
                        reportModel.setReport(Report.D);
                    }else  if(field==5){
                        reportModel.setReport(Report.E);
                    }else  if(field==6){
                        reportModel.setReport(Report.F);
                    }else  if(field==7){
                        reportModel.setReport(Report.G);
                    }else  if(field==8){
                        reportModel.setReport(Report.H);
                    }

                    int fieldValue = 0;
                    if(field==8){
                        char alpha=(char)data[7];
                        int char7=data[7];
                        Log.e(TAG,"char 7= "+char7);
                        Log.e(TAG,"latter = "+alpha);
                        reportModel.setLatter(alpha);
                        fieldValue=data[6];
                    }else{
                        fieldValue=bytToInteget(data[6],data[7]);
                    }
                    reportModel.setFieldValue(fieldValue);

                    if(data[8]==0x00){
                        reportModel.setAction(Action.Decrease);
                    }else if(data[8]==0x01){
                        reportModel.setAction(Action.Increase);
                    }
                    if(lastTouchInterface!=null) {
                        lastTouchInterface.successLastTouchReport(reportModel);
                    }

                }
                else{
                    Log.e(TAG, "Request model null");
                }
            }

            // Starts the next request only if one was already waiting before the listeners ran and
            // no transfer is still streaming. At the last packet of a transfer the flag has just
            // been cleared, so requests queued during the transfer go out here.
            if(nextWaiting && !isStreamingData()) checkIfNextRequestExist();

        }

    }


    /**
     * State of a step transfer. pedoMeterRequest is the fetch request stored by getPedoMeterData
     * until its results are delivered, totalPedometerData is the record count from the last 0x52
     * reply, and isPedoMeterData is true while packets are still expected.
     */
    ArrayList<PedoMeterModel> arrPedometerModel=new ArrayList<>();
    RequestModel pedoMeterRequest;
    int totalPedometerData;
    boolean isPedoMeterData;

    /**
     * Turns buffered packets into PedoMeterModel records two packets at a time, removing them from
     * the list, and recurses until the list is empty, so the call depth equals the record count.
     * The final call hands arrPedometerModel to the request's listener and clears
     * pedoMeterRequest. Without a stored request it reports 1019 to the shared onFailureListener
     * and leaves the packets in place.
     */
    private void parsePadoMeterData(RequestModel requestManagerModel, ArrayList<byte[]> arrPedometrData) {

        if(requestManagerModel==null){
            Log.e(TAG, "model null xxxxxxxx");
            if(onFailureListener!=null){
                onFailureListener.onFailure(1019, "Request model null");
            }
            return;
        }

        byte[] data=arrPedometrData.get(0);
        byte[] data1=arrPedometrData.get(1);
        arrPedometrData.remove(0);
        arrPedometrData.remove(0);

        PedoMeterModel pedoMeterModel=new PedoMeterModel();

        // The record index is read and logged but not stored in the model.
        int index = bytToInteget(data[5],data[6]);
        Log.e(TAG, "index :::: "+index);

        // Bytes 7 to 10 hold seconds since the Unix epoch in little-endian order;
        // byteArrayToIntForTime treats byte 7 as the lowest.
        byte[] bytTime = new byte[4];
        bytTime[0]=data[7];
        bytTime[1]=data[8];
        bytTime[2]=data[9];
        bytTime[3]=data[10];

        Log.e(TAG,"0"+bytTime[0]);
        Log.e(TAG,"1"+bytTime[1]);
        Log.e(TAG,"2"+bytTime[2]);
        Log.e(TAG,"3"+bytTime[3]);

        long timestamp = byteArrayToIntForTime(bytTime);
        Log.e(TAG, "timestamp :::: "+timestamp);

        String dateTime = getDateFromEpoch(timestamp);

        Log.e(TAG, "dateTime :::: "+dateTime);

        // Steps and calories are 32-bit little-endian values at positions 11 to 14 and 15 to 18.
        // The arrays are filled in reverse because byteArrayToInt reads big-endian, so bytes 0x10,
        // 0x27, 0x00, 0x00 give 10000.
        byte[] bytStep = new byte[4];
        bytStep[3]=data[11];
        bytStep[2]=data[12];
        bytStep[1]=data[13];
        bytStep[0]=data[14];

        int step = byteArrayToInt(bytStep);
        Log.e(TAG, "step :::: "+step);

        byte[] bytCal = new byte[4];
        bytCal[3]=data[15];
        bytCal[2]=data[16];
        bytCal[1]=data[17];
        bytCal[0]=data[18];

        // The integer is widened to a float, so calories never have a fraction.
        float cal = byteArrayToInt(bytCal);
        Log.e(TAG, "calories :::: "+cal);

        // the distance value spans the end of the first packet and the start of the second
        byte[] bytDis = new byte[4];
        // Byte 19 of the first packet is the lowest byte, and bytes 0 to 2 of the second packet
        // are the higher ones.
        bytDis[3]=data[19];
        bytDis[2]=data1[0];
        bytDis[1]=data1[1];
        bytDis[0]=data1[2];



        float distance = byteArrayToInt(bytDis);
        Log.e(TAG, "distance :::: "+distance);

        Log.e(TAG, ":::::::::-----::::::::: ");

        // The raw distance is multiplied by 0.001 for the km field, so 2500 becomes 2.5; both
        // values are stored.
        double input = 0.001;
        double result = distance * input;

        pedoMeterModel.setStep(step);
        pedoMeterModel.setCalories(cal);
        pedoMeterModel.setDistanc(distance);
        pedoMeterModel.setDistanceInKm((float)result);
        pedoMeterModel.setTimestamp(timestamp);
        pedoMeterModel.setDatetime(dateTime);

        arrPedometerModel.add(pedoMeterModel);

        if(arrPedometrData.size()>0){
            parsePadoMeterData(requestManagerModel,arrPedometrData);
        }else{
            Log.e(TAG,"---DONE parse------- ");
            requestManagerModel.getOnReadPedoMeterSuccessListener().onSuccess(arrPedometerModel);
            pedoMeterRequest=null;
        }
    }

    /**
     * Multiplies by 1000 because Date takes milliseconds while the device sends seconds; the text
     * is formatted in the phone's default time zone.
     */
    private String getDateFromEpoch(long timestamp) {
        String date = DateFormat.format("MM/dd/yyyy HH:mm:ss", new Date(timestamp * 1000)).toString();
        return date;
    }


    /**
     * Raw packets of the current transfers, plus the decoded heart-rate records handed to the
     * listener. The packet lists are cleared on disconnect, and the parsers empty them as they
     * decode.
     */
    ArrayList<byte[]> arrPedometrData=new ArrayList<>();
    ArrayList<byte[]> arrHrData=new ArrayList<>();
    ArrayList<HRModel> arrHRModel=new ArrayList<>();
    /**
     * Heart-rate counterparts of the step-transfer fields, with hrRequest set by getHRData and
     * cleared once its records are delivered.
     */
    RequestModel hrRequest;
    int totalHrData;
    boolean isHrData;

    // a multi-packet step or heart-rate transfer is arriving: its packets answer no queued request
    private boolean isStreamingData() {
        return isPedoMeterData || isHrData;
    }

    /**
     * Decodes one record per packet and recurses until arrHrData is empty, then passes arrHRModel
     * to the request's OnReadHRDataSuccessListener and clears hrRequest. Without a request it
     * reports 1019 to the shared failure listener.
     */
    private void parseHRData(RequestModel requestManagerModel, ArrayList<byte[]> arrHrData) {

        if(requestManagerModel==null){
            Log.e(TAG, "model null xxxxxxxx");
            if(onFailureListener!=null){
                onFailureListener.onFailure(1019, "Request model null");
            }
            return;
        }

        byte[] data=arrHrData.get(0);
        arrHrData.remove(0);
        HRModel hrModel=new HRModel();

        // As in step records, the index is only logged, and bytes 7 to 10 hold little-endian epoch
        // seconds.
        int index = bytToInteget(data[5],data[6]);
        Log.e(TAG, "index = "+index);

        byte[] bytTime = new byte[4];
        bytTime[0]=data[7];
        bytTime[1]=data[8];
        bytTime[2]=data[9];
        bytTime[3]=data[10];

        long timestamp = byteArrayToIntForTime(bytTime);
        Log.e(TAG, "timestamp :::: "+timestamp);

        String dateTime = getDateFromEpoch(timestamp);

        byte[] hrByt = new byte[1];
        hrByt[0]=data[11];

        Log.e(TAG, "hex hrByt - : "+Utils.bytesToHex(hrByt));
        // Heart rate is byte 11 read as unsigned through its hex text, so 0x96 gives 150 rather
        // than a negative number.
        int hr = Integer.parseInt(Utils.bytesToHex(hrByt),16);
        Log.e(TAG, "hr :::: "+hr);

        Log.e(TAG, " ::::::---------::::::: ");

        hrModel.setTimestamp(timestamp);
        hrModel.setDatetime(dateTime);
        hrModel.setHeartRate(hr);

        arrHRModel.add(hrModel);
        Log.e(TAG,"arrHRModel.size() :--:  "+arrHRModel.size());
        if(arrHrData.size()>0){
            parseHRData(requestManagerModel,arrHrData);
        }else{
            Log.e(TAG,"---DONE parse HRdata------- ");
            requestManagerModel.getOnReadHRDataSuccessListener().onSuccess(arrHRModel);
            hrRequest=null;

        }
    }


    /**
     * Decodes the 0xA1 reply. Single-byte fields are masked with 0xFF, so 0xC8 reads as 200. The
     * three green distances and the last-shot distance are 16-bit little-endian pairs, so 0xF4,
     * 0x01 gives 500.
     */
    private GolfDataModel getGolfDataModel(byte[] data) {

        GolfDataModel golfDataModel=new GolfDataModel();
        int holeNumber = data[5] & 0xFF;
        int par = data[6] & 0xFF;
        int greenFrontDistance = bytToInteget(data[7], data[8]);
        int greenCenterDistance = bytToInteget(data[9], data[10]);
        int greenBackDistance = bytToInteget(data[11], data[12]);
        int shortPutLetter = data[13] & 0xFF;
        int shortPutNumber = bytToInteget(data[14], data[15]);
        // Byte 16 is kept as a character, with no check on its value.
        char alphaLetter=(char)data[16];
        int alphaDataLetter = data[17] & 0xFF;
        String alphaNumber="";
        // values up to 9 are sent as numbers, anything else as a character
        if(alphaDataLetter<=9){
            // For example, byte 17 equal to 7 gives the text 7, while 0x41 gives A.
            alphaNumber=String.valueOf(alphaDataLetter);
        }else{
            char alphaLetter1=(char)data[17];
            alphaNumber=String.valueOf(alphaLetter1);
        }


        golfDataModel.setHoleNumber(holeNumber);
        golfDataModel.setPar(par);
        golfDataModel.setGreenFrontDistance(greenFrontDistance);
        golfDataModel.setGreenCenterDistance(greenCenterDistance);
        golfDataModel.setGreenBackDistance(greenBackDistance);
        golfDataModel.setShortCounterValue(shortPutLetter);
        golfDataModel.setLastShortDistance(shortPutNumber);
        golfDataModel.setLastShortStrokeLetter(alphaLetter);
        golfDataModel.setLastShortStrokeNumber(alphaNumber);

        return golfDataModel;
    }

    /**
     * Combines two bytes with b1 as the low byte and b2 as the high byte. Only b1 is masked, so
     * the high byte keeps its sign: 0x34, 0x12 gives 4660, but 0x00, 0xFF gives -256.
     */
    private int bytToInteget(byte b1,byte b2){
        int i01 = (b2 << 8) | (b1 & 0xFF);
        return i01;
    }

    /**
     * Same combination as bytToInteget, returned as a float whose value is always a whole number.
     */
    private float byteToFloat(byte b1,byte b2){
        int i01 = (b2 << 8) | (b1 & 0xFF);
        return i01;
    }

    private short readShort(byte[] array, int startIndex) {
        short result = (short) (array[startIndex] << 8 | array[startIndex+1] & 0xFF);
        return result;
    }

    /**
     * Reads four bytes big-endian, with b[0] as the highest byte and the result signed; callers
     * fill the array in reverse to decode little-endian packet fields.
     */
    private int byteArrayToInt(byte[] b) {

        return   b[0] << 24 | (b[1] & 0xff) << 16 | (b[2] & 0xff) << 8 | (b[3] & 0xff);
    }

    /**
     * Reads four bytes little-endian, with b[0] as the lowest byte, so 0x01, 0x00, 0x00, 0x00
     * gives 1. A top byte of 0x80 or more gives a negative int.
     */
    private int byteArrayToIntForTime(byte[] b) {
        return   b[3] << 24 | (b[2] & 0xff) << 16 | (b[1] & 0xff) << 8 | (b[0] & 0xff);
    }

    /**
     * Descriptors still to be written during connection setup. The head is the one in flight, and
     * it is removed only when onDescriptorWrite reports it done.
     */
    private Queue<BluetoothGattDescriptor> descriptorWriteQueue = new LinkedList<>();

    /**
     * Marks the link usable, then turns on notifications locally for each characteristic that can
     * notify and queues every one of its descriptors. Only the first descriptor is written here.
     * onDescriptorWrite writes the rest one by one, because Android's GATT client runs one
     * operation at a time, and the connect listener fires after the last one, or at once when
     * nothing was queued.
     */
    private void discoverServices(List<BluetoothGattService> gattServices){
        isDeviceConnected = true;
        serviceList = (ArrayList)gattServices;
        if (serviceList != null && serviceList.size() > 0) {
            for (BluetoothGattService gattService : serviceList) {
                if (gattService != null) {
                    ArrayList<BluetoothGattCharacteristic> characteristiclist = (ArrayList<BluetoothGattCharacteristic>) gattService.getCharacteristics();
                    if (characteristiclist != null && characteristiclist.size() > 0) {
                        for (int h = 0; h < characteristiclist.size(); h++) {
                            BluetoothGattCharacteristic characteristic = characteristiclist.get(h);
                            if (characteristic != null) {
                                if (isCharacterisiticNotifiable(characteristic)) {
                                    // setCharacteristicNotification only affects delivery on the
                                    // phone; the device learns of it through the descriptor writes
                                    // queued next.
                                    mBluetoothGatt.setCharacteristicNotification(characteristic, true);
                                    ArrayList<BluetoothGattDescriptor> gattdescriptor = (ArrayList<BluetoothGattDescriptor>) characteristic.getDescriptors();
                                    for (int k = 0; k < gattdescriptor.size(); k++) {
                                        BluetoothGattDescriptor descriptor = gattdescriptor.get(k);
                                        descriptorWriteQueue.add(descriptor);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if(descriptorWriteQueue.size() >0){
            writeGattDescriptor(descriptorWriteQueue.element());
        }else {
            onConnectSuccessListener.onSuccess(this);
        }
    }

    /**
     * Writes ENABLE_NOTIFICATION_VALUE to the descriptor; the result arrives in onDescriptorWrite,
     * which advances descriptorWriteQueue.
     */
    public void writeGattDescriptor(BluetoothGattDescriptor d) {
        d.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
        mBluetoothGatt.writeDescriptor(d);
    }

    /**
     * Receives all GATT events for this link. State changes drive setup and cleanup, service
     * discovery leads to the descriptor writes, a finished payload write triggers
     * writeExecuteCommand, and notifications go to parseData.
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            // On connect, the 16 s timeout is cancelled and the command timer thread is prepared
            // before service discovery. isDeviceConnected turns true only after discovery, and
            // startCommandTimer in writeData needs that thread to exist.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                try {
                    if (mBluetoothGatt != null) {
                        stopConnectionTimer();
                        commandTimer();
                        mBluetoothGatt.discoverServices();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            else if(newState==BluetoothProfile.STATE_DISCONNECTED){
                // Clears every request and transfer so that nothing from this link stays waiting;
                // queued requests are dropped without their listeners being called.
                isDeviceConnected = false;
                stopConnectionTimer();
                stopCommandTimer();
                exitCommandTimer();
                requestQueue.clear();
                isPedoMeterData=false;
                isHrData=false;
                arrPedometrData.clear();
                arrHrData.clear();
                if(mBluetoothGatt !=null) {
                    // Calls the non-public refresh method to drop Android's cached service list,
                    // then releases the GATT client; a later connect creates a new one.
                    refreshDeviceCache(mBluetoothGatt);
                    mBluetoothGatt.close();
                }
                mBluetoothGatt = null;
                // A disconnect requested through disconnect() reports success to its listener. Any
                // other disconnection, including a failed connection attempt, reports 1011 to the
                // shared failure listener.
                if(isdisconnectPressed) {
                    isdisconnectPressed = false;
                    if(onSuccessListener !=null) {
                        onSuccessListener.onSuccess(true);
                    }
                }
                else{
                    onFailureListener.onFailure(1011, "Device disconnected");
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            // Hands the discovered services to discoverServices, which finishes connection setup.
            discoverServices(gatt.getServices());
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicWrite(gatt, characteristic, status);

            // Only a completed write to CHAR_GOLF_TRACK_WRITE, the payload half of a command,
            // leads to the 0x03 write. That second write lands on CHAR_GOLF_TRACK_WRITE_NOTIFY and
            // so does not start another round. The head request is passed along for its failure
            // listener.
            if (characteristic != null) {
                if (characteristic.getUuid().equals(Constants.CHAR_GOLF_TRACK_WRITE)) {
                    RequestModel requestManagerModel = requestQueue.get(0);
                    writeExecuteCommand(requestManagerModel);
                }
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);

            if (characteristic != null) {
                // UUIDs are compared as text ignoring case; notifications from any other
                // characteristic are ignored.
                if(characteristic.getUuid().toString().equalsIgnoreCase(Constants.CHAR_GOLF_TRACK_WRITE_NOTIFY.toString())){
                    parseData(characteristic);
                }
            }
        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorRead(gatt, descriptor, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            // Status 133 fails setup with 1013 and stops the descriptor chain. Any other status
            // counts as done and moves on to the next descriptor.
            if (status == 133) {
                if (onFailureListener != null) {
                    onFailureListener.onFailure(1013, "BluetoothGatt Not Connected");
                }
            }
            else {
                if(descriptorWriteQueue !=null && descriptorWriteQueue.size() > 0){
                    descriptorWriteQueue.remove();
                    if(descriptorWriteQueue.size() >0){
                        writeGattDescriptor(descriptorWriteQueue.element());
                    }
                    else{
                        // Connection setup ends here, once the last queued descriptor has been
                        // written.
                        onConnectSuccessListener.onSuccess(GolfTrackerDevice.this);
                    }
                }
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            // Passes the value from readRemoteRssi to the listener last given to readRssi.
            onRSSISuccessListener.onSuccess(rssi);
        }
    };

    /**
     * Looks up BluetoothGatt's non-public refresh() by reflection and returns its Boolean result.
     * Any exception, such as the method not existing, yields false.
     */
    private boolean refreshDeviceCache(BluetoothGatt gatt){
        try {
            BluetoothGatt localBluetoothGatt = gatt;
            Method localMethod = localBluetoothGatt.getClass().getMethod("refresh", new Class[0]);
            if (localMethod != null) {
                boolean bool = ((Boolean) localMethod.invoke(localBluetoothGatt, new Object[0])).booleanValue();
                return bool;
            }
        }
        catch (Exception localException) {
        }
        return false;
    }

    /**
     * <p>It reads rssi value of golf tracker device</p>
     * <p>onRSSISuccessListener object returns RSSI value in integer format after successful read</p>
     * <p>onFailureListener returns errorcode and error description</p>
     * @param onRSSISuccessListener
     * @param onFailureListener
     */
    public void readRssi(OnRSSISuccessListener onRSSISuccessListener,OnFailureListener onFailureListener){
        // Both listeners are needed. The call only starts the read, and the value arrives through
        // onReadRemoteRssi. It bypasses requestQueue and its timers.
        if(onRSSISuccessListener==null || onFailureListener==null){
            return;
        }
        this.onRSSISuccessListener=onRSSISuccessListener;
        this.onFailureListener=onFailureListener;
        if(isDeviceConnected){
            if(mBluetoothGatt !=null){
                mBluetoothGatt.readRemoteRssi();
            }
        }
        else{
            onFailureListener.onFailure(1008, "Device not connected");
        }
    }

    /**
     * <p>It disconnects golf tracker device from smartphone</p>
     * <p>onSuccessListener object returns booloan true after successful disconnection</p>
     * <p>onFailureListener returns errorcode and error description</p>
     * @param onSuccessListener
     * @param onFailureListener
     */
    public void disconnect(OnSuccessListener onSuccessListener,OnFailureListener onFailureListener){
        // Both listeners are required. The outcome is reported from onConnectionStateChange, where
        // isdisconnectPressed, set here, selects the success path.
        if(onSuccessListener==null || onFailureListener==null){
            return;
        }
        this.onSuccessListener = onSuccessListener;
        this.onFailureListener = onFailureListener;
        if(isDeviceConnected){
            if(mBluetoothGatt !=null){
                isdisconnectPressed=true;
                mBluetoothGatt.disconnect();
            }
        }
        else{
            onFailureListener.onFailure(1010, "Already disconnected with device");
        }
    }

    /**
     * Prepares the connection timeout. It creates the HandlerThread if none exists, and a callback
     * that reports 1007 when 16 s pass without a connection state change cancelling it.
     */
    private void connectionTimer(){
        if(connectionHandlerThread==null){
            connectionHandlerThread=new HandlerThread("connectionHandlerThread");
            connectionHandlerThread.start();
        }
        connectionTimeoutCallBack=new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                onFailureListener.onFailure(1007, "Failed to connect with device");
                return false;
            }
        };
        startConnectionTimer();
    }

    private void startConnectionTimer(){
        if(connectionHandler==null) {
            // The handler keeps the callback it was built with. Because stopConnectionTimer sets
            // it to null, each connection attempt builds a fresh one.
            connectionHandler = new Handler(connectionHandlerThread.getLooper(), connectionTimeoutCallBack);
        }
        connectionHandler.sendEmptyMessageDelayed(0,16000);
    }

    private void stopConnectionTimer(){
        if(connectionHandler !=null) {
            // Dropping all messages removes the pending timeout, and quitting the thread lets
            // connectionTimer start a new one for the next attempt.
            connectionHandler.removeCallbacksAndMessages(null);
            connectionHandler =null;
        }
        if(connectionHandlerThread !=null) {
            connectionHandlerThread.quit();
            connectionHandlerThread=null;
        }
    }

    /**
     * Request type 1 marks a read, which checkIfNextRequestExist and readnext send through
     * readData. Type 2, set in createWriteRequestModel, marks a write sent through writeData.
     */
    private RequestModel createReadRequestModel( UUID serviceUUID, UUID characterUUID, byte commandId){
        RequestModel model = new RequestModel();
        model.setCharacteristicUUID(characterUUID);
        model.setServiceUUID(serviceUUID);
        model.setCommandId(commandId);
        model.setRequestType(1);

        return model;
    }

    /**
     * Appends the request and reads it at once only when it is the sole entry and no transfer is
     * streaming; otherwise it waits for the entries ahead of it.
     */
    private  void createReadRequest(RequestModel model){
        if( requestQueue!=null) {
            requestQueue.add(model);
            if( requestQueue.size()==1 && !isStreamingData()) {
                readData(requestQueue.get(0));
            }
        }
    }

    private RequestModel createWriteRequestModel(UUID serviceUUID, UUID characterUUID, byte commandId, byte[] requestByte){
        RequestModel model = new RequestModel();
        model.setCharacteristicUUID(characterUUID);
        model.setServiceUUID(serviceUUID);
        model.setCommandId(commandId);
        model.setRequestType(2);
        model.setData(requestByte);

        return model;
    }

    /**
     * Appends the request and writes it at once only if the queue held nothing else and no
     * transfer is streaming. For example, with three commands called back to back, the first is
     * written and the other two wait; each reply, failure or timeout in turn starts the next.
     */
    private  void createWriteRequest(RequestModel model){
        if( requestQueue!=null) {
            requestQueue.add(model);
            if( requestQueue.size()==1 && !isStreamingData()) {
                writeData(requestQueue.get(0));
            }
        }
    }

    private  void createWriteExecuteRequest(RequestModel model, byte[] writeExecuteCommand) {
        writeData(model);
    }

    /**
     * Sends a request's payload to its characteristic and arms the 10 s command timer before
     * writing. A missing service or characteristic, or a write Android refuses to start, fails
     * with 1016 and moves on through processFailRequest.
     */
    private void writeData(RequestModel requestManagerModel) {
        if(requestManagerModel !=null) {
            if (!isDeviceConnected) {
                requestManagerModel.getOnFailureListener().onFailure(1008, "Device not connected");
                return;
            }
            // startCommandTimer needs commandHandlerThread, which exists once STATE_CONNECTED has
            // been seen; the isDeviceConnected check above keeps earlier calls from reaching it.
            startCommandTimer();
            characteristicUUID = requestManagerModel.getCharacteristicUUID();

            if (requestManagerModel.getServiceUUID() != null && characteristicUUID != null) {
                if (mBluetoothGatt != null) {
                    BluetoothGattService service = mBluetoothGatt.getService(requestManagerModel.getServiceUUID());
                    if (service != null) {
                        BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUUID);
                        if (characteristic != null) {
                            characteristic.setValue(requestManagerModel.getData());
                            boolean isWrited = mBluetoothGatt.writeCharacteristic(characteristic);
                            if (!isWrited) {
                                requestManagerModel.getOnFailureListener().onFailure(1016, "Failed to write data");
                                processFailRequest();
                            }
                        } else {
                            requestManagerModel.getOnFailureListener().onFailure(1016, "Failed to write data");
                            processFailRequest();
                        }
                    } else {
                        requestManagerModel.getOnFailureListener().onFailure(1016, "Failed to write data");
                        processFailRequest();
                    }
                } else {
                    requestManagerModel.getOnFailureListener().onFailure(1013, "BluetoothGatt Not Connected");
                }
            }

        }
    }

    /**
     * Cancels the timeout, drops the head request, whose listener has already been told of the
     * failure, and starts whatever follows it.
     */
    private void processFailRequest(){
        stopCommandTimer();
        if(requestQueue!=null && requestQueue.size()>0){
            RequestModel requestManagerModel=requestQueue.get(0);
            requestQueue.remove(0);
            checkIfNextRequestExist();
        }
    }

    /**
     * Starts the current head without removing it, because callers remove the finished request
     * first. Writes and reads are told apart by the request type.
     */
    private void checkIfNextRequestExist() {
        if( requestQueue!=null && requestQueue.size()>0){
            RequestModel modelnew = requestQueue.get(0);
            if(modelnew != null && modelnew.getRequestType()== 2){
                writeData(modelnew);
            }else if(modelnew != null && modelnew.getRequestType()== 1){
                readData(modelnew);
            }
        }

    }

    /**
     * Reads the request's characteristic with readCharacteristic. If the service or characteristic
     * is missing, or the read cannot start, it reports 1012 and readnext drops this request. It
     * arms no command timer.
     */
    private void readData(RequestModel requestManagerModel) {
        if(requestManagerModel !=null) {
            if (!isDeviceConnected) {
                requestManagerModel.getOnFailureListener().onFailure(1008, "Device not connected");
                return;
            }

            characteristicUUID = requestManagerModel.getCharacteristicUUID();

            if (requestManagerModel.getServiceUUID() != null && characteristicUUID != null) {

                if (mBluetoothGatt != null) {
                    BluetoothGattService service = mBluetoothGatt.getService(requestManagerModel.getServiceUUID());
                    if (service != null) {
                        BluetoothGattCharacteristic characteristic = service.getCharacteristic(characteristicUUID);
                        if (characteristic != null) {
                            boolean isWrited = mBluetoothGatt.readCharacteristic(characteristic);
                            if (!isWrited) {
                                requestManagerModel.getOnFailureListener().onFailure(1012, "Failed to read data");
                                readnext();
                            }
                        } else {
                            requestManagerModel.getOnFailureListener().onFailure(1012, "Failed to read data");
                            readnext();
                        }
                    } else {
                        requestManagerModel.getOnFailureListener().onFailure(1012, "Failed to read data");
                        readnext();
                    }
                } else {
                    requestManagerModel.getOnFailureListener().onFailure(1013, "BluetoothGatt Not Connected");
                }

            }
        }
    }

    /**
     * Drops the head request, then starts the next one only when it is also a read; a following
     * write is not started here.
     */
    public void readnext(){
        if(requestQueue!=null && requestQueue.size()>0){
            RequestModel requestManagerModel=requestQueue.get(0);
            requestQueue.remove(0);

            if(requestQueue.size()>0){
                RequestModel modelnew = requestQueue.get(0);
                if(modelnew != null && modelnew.getRequestType()== 1){
                    readData(modelnew);
                }
            }
        }
    }

    /**
     * Registers the receiver for 0xA2 reports that arrive while no reply is expected; null stops
     * their delivery.
     */
    public void setLastTouchInterface(OnLastTouchReportSuccess lastTouchInterface) {
        this.lastTouchInterface = lastTouchInterface;
    }


    /**
     * <p>golf tracker device can either run in sport mode or golf mode</p>
     * @param deviceMode
     * @param onSuccessListener
     * @param onFailureListener
     */
    public void setDeviceMode(DeviceMode deviceMode, OnSuccessListener onSuccessListener, OnFailureListener onFailureListener) {
        // Builds the payload with RequestClass from a command byte and an action byte, wraps it in
        // a type 2 request for CHAR_GOLF_TRACK_WRITE and queues it. Only the listeners stored in
        // the model see the reply, which comes back in the 0x01 form with 0xA0 at byte 5.
        RequestParamModel requestParamModel=new RequestParamModel();
        requestParamModel.setCmd((byte)0xA0);
        requestParamModel.setAction((byte)0x71);
        requestParamModel.setDeviceMode(deviceMode);
        byte[] writeByte= requestClass.getRequestByteArray(requestParamModel);
        RequestModel model= createWriteRequestModel(Constants.SERVICE_GOLF_TRACK,Constants.CHAR_GOLF_TRACK_WRITE,(byte)0xA0,writeByte);
        model.setOnSuccessListener(onSuccessListener);
        model.setOnFailureListener(onFailureListener);
        model.setDeviceName(deviceName);
        createWriteRequest(model);
    }

    /**
     * <p>it is used to read device mode which is set</p>
     * @param onReadDeviceModeSuccessListener
     * @param onFailureListener
     */
    public void readDeviceMode(OnReadDeviceModeSuccessListener onReadDeviceModeSuccessListener,OnFailureListener onFailureListener){
        // Uses the same command byte as setDeviceMode, but action 0x70 instead of 0x71. The reply
        // carries 0xA0 at byte 1, and only the OnReadDeviceModeSuccessListener is set, so that is
        // the listener parseData calls.
        RequestParamModel requestParamModel=new RequestParamModel();
        requestParamModel.setCmd((byte)0xA0);
        requestParamModel.setAction((byte)0x70);
        byte[] writeByte= requestClass.getRequestByteArray(requestParamModel);
        RequestModel model= createWriteRequestModel(Constants.SERVICE_GOLF_TRACK,Constants.CHAR_GOLF_TRACK_WRITE,(byte)0xA0,writeByte);
        model.setOnReadDeviceModeSuccessListener(onReadDeviceModeSuccessListener);
        model.setOnFailureListener(onFailureListener);
        model.setDeviceName(deviceName);
        createWriteRequest(model);
    }

    /**
     * <p>it pushes data for golf mode to golf watch</p>
     * @param holeNumber
     * @param par
     * @param greenFrontDistance
     * @param greenCenterDistance
     * @param greenBackDistance
     * @param shortCounterValue
     * @param lastShortDistance
     * @param lastShortStrokeLetter
     * @param lastShortStrokeNumber
     * @param vibration
     * @param onSuccessListener
     * @param onFailureListener
     */
    public void setGolfDataPushup(int holeNumber, int par, int greenFrontDistance, int greenCenterDistance, int greenBackDistance,
                                  int shortCounterValue, int lastShortDistance, char lastShortStrokeLetter, String lastShortStrokeNumber,
                                  Vibration vibration, OnSuccessListener onSuccessListener, OnFailureListener onFailureListener) {

        // All values go into a GolfDataModel that RequestClass packs; the acknowledgement is
        // matched in the 0x01 form under 0xA1.
        GolfDataModel golfDataModel=new GolfDataModel();
        golfDataModel.setHoleNumber(holeNumber);
        golfDataModel.setPar(par);
        golfDataModel.setGreenFrontDistance(greenFrontDistance);
        golfDataModel.setGreenCenterDistance(greenCenterDistance);
        golfDataModel.setGreenBackDistance(greenBackDistance);
        golfDataModel.setShortCounterValue(shortCounterValue);
        golfDataModel.setLastShortDistance(lastShortDistance);
        golfDataModel.setLastShortStrokeLetter(lastShortStrokeLetter);
        golfDataModel.setLastShortStrokeNumber(lastShortStrokeNumber);
        golfDataModel.setVibration(vibration);

        RequestParamModel requestParamModel=new RequestParamModel();
        requestParamModel.setCmd((byte)0xA1);
        requestParamModel.setAction((byte)0x71);
        requestParamModel.setGolfDataModel(golfDataModel);
        byte[] writeByte= requestClass.getRequestByteArray(requestParamModel);
        RequestModel model=createWriteRequestModel(Constants.SERVICE_GOLF_TRACK,Constants.CHAR_GOLF_TRACK_WRITE,(byte)0xA1,writeByte);
        model.setOnSuccessListener(onSuccessListener);
        model.setOnFailureListener(onFailureListener);
        model.setDeviceName(deviceName);
        createWriteRequest(model);
    }

    /**
     * <p>it reads the current golf mode data from golf tracker</p>
     * @param onReadGolfDataSuccessListener
     * @param onFailureListener
     */
    public void readGolfData(OnReadGolfDataSuccessListener onReadGolfDataSuccessListener, OnFailureListener onFailureListener){
        // The reply carries 0xA1 at byte 1 and is decoded by getGolfDataModel into the listener's
        // model.
        RequestParamModel requestParamModel=new RequestParamModel();
        requestParamModel.setCmd((byte)0xA1);
        requestParamModel.setAction((byte)0x70);
        byte[] writeByte= requestClass.getRequestByteArray(requestParamModel);
        RequestModel model=createWriteRequestModel(Constants.SERVICE_GOLF_TRACK,Constants.CHAR_GOLF_TRACK_WRITE,(byte)0xA1,writeByte);
        model.setOnReadGolfDataSuccessListener(onReadGolfDataSuccessListener);
        model.setOnFailureListener(onFailureListener);
        model.setDeviceName(deviceName);
        createWriteRequest(model);
    }

    /**
     * <p>it sets last touch report</p>
     * @param report
     * @param fieldValue
     * @param action
     * @param latter
     * @param vibration
     * @param onSuccessListener
     * @param onFailureListener
     */
    public void setLastTouchRepor(Report report, int fieldValue, Action action, char latter, Vibration vibration, OnSuccessListener onSuccessListener, OnFailureListener onFailureListener) {

        // Packs report, value, action, letter and vibration into a ReportModel. The request is
        // stored with command id 0x81, while the payload is built from command 0xA2 and action
        // 0x81.
        ReportModel reportModel=new ReportModel();
        reportModel.setAction(action);
        reportModel.setReport(report);
        reportModel.setFieldValue(fieldValue);
        reportModel.setLatter(latter);
        reportModel.setVibration(vibration);

        RequestParamModel requestParamModel=new RequestParamModel();
        requestParamModel.setCmd((byte)0xA2);
        requestParamModel.setAction((byte)0x81);
        requestParamModel.setReportModel(reportModel);
        byte[] writeByte= requestClass.getRequestByteArray(requestParamModel);
        RequestModel model=createWriteRequestModel(Constants.SERVICE_GOLF_TRACK,Constants.CHAR_GOLF_TRACK_WRITE,(byte)0x81,writeByte);
        model.setOnSuccessListener(onSuccessListener);
        model.setOnFailureListener(onFailureListener);
        model.setDeviceName(deviceName);
        createWriteRequest(model);

    }

    /**
     * <p>it retrieves last touched metric value</p>
     * @param report
     * @param onLastTouchReportSuccess
     * @param onFailureListener
     */
    public void getLastTouchRepor(Report report, OnLastTouchReportSuccess onLastTouchReportSuccess, OnFailureListener onFailureListener) {

        // Only the report is set. The reply, with 0xA2 at byte 1, goes to onLastTouchReportSuccess
        // and not to the interface set through setLastTouchInterface.
        ReportModel reportModel=new ReportModel();
        reportModel.setReport(report);

        RequestParamModel requestParamModel=new RequestParamModel();
        requestParamModel.setCmd((byte)0xA2);
        requestParamModel.setAction((byte)0x70);
        requestParamModel.setReportModel(reportModel);
        byte[] writeByte= requestClass.getRequestByteArray(requestParamModel);
        RequestModel model=createWriteRequestModel(Constants.SERVICE_GOLF_TRACK,Constants.CHAR_GOLF_TRACK_WRITE,(byte)0xA2,writeByte);
        model.setOnLastTouchReportSuccess(onLastTouchReportSuccess);
        model.setOnFailureListener(onFailureListener);
        model.setDeviceName(deviceName);
        createWriteRequest(model);

    }

    /**
     * <p>smartphone app can make vibrations on device by sending command</p>
     * @param vibration
     * @param onSuccessListener
     * @param onFailureListener
     */
    public void setVibrations(Vibration vibration, OnSuccessListener onSuccessListener, OnFailureListener onFailureListener) {
        // Queued like the other set commands, and acknowledged in the 0x01 form under 0xA3.
        RequestParamModel requestParamModel=new RequestParamModel();
        requestParamModel.setCmd((byte)0xA3);
        requestParamModel.setAction((byte)0x71);
        requestParamModel.setVibration(vibration);
        byte[] writeByte= requestClass.getRequestByteArray(requestParamModel);

        RequestModel model=createWriteRequestModel(Constants.SERVICE_GOLF_TRACK,Constants.CHAR_GOLF_TRACK_WRITE,(byte)0xA3,writeByte);
        model.setOnSuccessListener(onSuccessListener);
        model.setOnFailureListener(onFailureListener);
        model.setDeviceName(deviceName);
        createWriteRequest(model);
    }

    /**
     * <p>it resets golf tracker device</p>
     * @param onSuccessListener
     * @param onFailureListener
     */
    public void resetDevice(OnSuccessListener onSuccessListener, OnFailureListener onFailureListener) {
        // Uses command 0x0d with action 0x71, and its acknowledgement is matched under 0x0d in the
        // 0x01 form.
        RequestParamModel requestParamModel=new RequestParamModel();
        requestParamModel.setCmd((byte)0x0d);
        requestParamModel.setAction((byte)0x71);
        byte[] writeByte= requestClass.getRequestByteArray(requestParamModel);

        RequestModel model=createWriteRequestModel(Constants.SERVICE_GOLF_TRACK,Constants.CHAR_GOLF_TRACK_WRITE,(byte)0x0d,writeByte);
        model.setOnSuccessListener(onSuccessListener);
        model.setOnFailureListener(onFailureListener);
        model.setDeviceName(deviceName);
        createWriteRequest(model);
    }

    /**
     * <p>it is used to set current time to golf tracking device</p>
     * @param calendar
     * @param onSuccessListener
     * @param onFailureListener
     */
    public void setTimeToDevice(Calendar calendar, OnSuccessListener onSuccessListener, OnFailureListener onFailureListener) {

        // The Calendar is handed to RequestClass unchanged, and how its fields are packed is
        // decided there.
        RequestParamModel requestParamModel=new RequestParamModel();
        requestParamModel.setCmd((byte)0x04);
        requestParamModel.setAction((byte)0x71);
        requestParamModel.setCalendar(calendar);
        byte[] writeByte= requestClass.getRequestByteArray(requestParamModel);

        RequestModel model=createWriteRequestModel(Constants.SERVICE_GOLF_TRACK,Constants.CHAR_GOLF_TRACK_WRITE,(byte)0x04,writeByte);
        model.setOnSuccessListener(onSuccessListener);
        model.setOnFailureListener(onFailureListener);
        model.setDeviceName(deviceName);
        createWriteRequest(model);
    }

    /**
     * <p>It is used to retrieve stored current time of golf tracking device</p>
     * @param onReadTimeSuccessListener
     * @param onFailureListener
     */
    public void getTimeFromDevice(OnReadTimeSuccessListener onReadTimeSuccessListener, OnFailureListener onFailureListener){
            // The reply is decoded in the 0x04 case of parseData into a TimeModel, with its status
            // at byte 5.
            RequestParamModel requestParamModel=new RequestParamModel();
            requestParamModel.setCmd((byte)0x04);
            requestParamModel.setAction((byte)0x70);
            byte[] writeByte= requestClass.getRequestByteArray(requestParamModel);

            RequestModel model=createWriteRequestModel(Constants.SERVICE_GOLF_TRACK,Constants.CHAR_GOLF_TRACK_WRITE,(byte)0x04,writeByte);
            model.setOnReadTimeSuccessListener(onReadTimeSuccessListener);
            model.setOnFailureListener(onFailureListener);
            model.setDeviceName(deviceName);
            createWriteRequest(model);
    }

    /**
     * Queues command 0x08 as a read; byte 5 of the reply is passed to the battery listener as the
     * level.
     */
    public void getBatteryLevelFromDevice(OnReadBatterySuccessListener onReadBatterySuccessListener, OnFailureListener onFailureListener){
        RequestParamModel requestParamModel=new RequestParamModel();
        requestParamModel.setCmd((byte)0x08);
        requestParamModel.setAction((byte)0x70);
        byte[] writeByte= requestClass.getRequestByteArray(requestParamModel);

        RequestModel model=createWriteRequestModel(Constants.SERVICE_GOLF_TRACK,Constants.CHAR_GOLF_TRACK_WRITE,(byte)0x08,writeByte);
        model.setOnReadBatterySuccessListener(onReadBatterySuccessListener);
        model.setOnFailureListener(onFailureListener);
        model.setDeviceName(deviceName);
        createWriteRequest(model);
    }

    /**
     * Queues command 0x30 as a read; gender, age, height and weight come back decoded by the 0x30
     * case of parseData.
     */
    public void getPersonalInfo(OnReadPersonalInfoSuccessListener onReadPersonalInfoSuccessListener,OnFailureListener onFailureListener) {
        RequestParamModel requestParamModel=new RequestParamModel();
        requestParamModel.setCmd((byte)0x30);
        requestParamModel.setAction((byte)0x70);
        byte[] writeByte= requestClass.getRequestByteArray(requestParamModel);

        RequestModel model=createWriteRequestModel(Constants.SERVICE_GOLF_TRACK,Constants.CHAR_GOLF_TRACK_WRITE,(byte)0x30,writeByte);
        model.setOnReadPersonalInfoSuccessListener(onReadPersonalInfoSuccessListener);
        model.setOnFailureListener(onFailureListener);
        model.setDeviceName(deviceName);
        createWriteRequest(model);
    }

    /**
     * Queues command 0x30 with action 0x71 and the four values in a PersonalInfoModel; the
     * acknowledgement is matched under 0x30 in the 0x01 form.
     */
    public void setPersonalInfo(Gender gender, int age, int height, float weight, OnSuccessListener onSuccessListener, OnFailureListener onFailureListener) {

        PersonalInfoModel personalInfoModel=new PersonalInfoModel();
        personalInfoModel.setGender(gender);
        personalInfoModel.setAge(age);
        personalInfoModel.setHeight(height);
        personalInfoModel.setWeight(weight);

        RequestParamModel requestParamModel=new RequestParamModel();
        requestParamModel.setCmd((byte)0x30);
        requestParamModel.setAction((byte)0x71);
        requestParamModel.setPersonalInfoModel(personalInfoModel);
        byte[] writeByte= requestClass.getRequestByteArray(requestParamModel);

        RequestModel model=createWriteRequestModel(Constants.SERVICE_GOLF_TRACK,Constants.CHAR_GOLF_TRACK_WRITE,(byte)0x30,writeByte);
        model.setOnSuccessListener(onSuccessListener);
        model.setOnFailureListener(onFailureListener);
        model.setDeviceName(deviceName);
        createWriteRequest(model);
    }

    /**
     * The reply holds 13 bytes of UTF-8 name text starting at byte 5.
     */
    public void getUserName(OnReadUserNameSuccessListener onReadUserNameSuccessListener, OnFailureListener onFailureListener) {
        RequestParamModel requestParamModel=new RequestParamModel();
        requestParamModel.setCmd((byte)0x32);
        requestParamModel.setAction((byte)0x70);
        byte[] writeByte= requestClass.getRequestByteArray(requestParamModel);

        RequestModel model=createWriteRequestModel(Constants.SERVICE_GOLF_TRACK,Constants.CHAR_GOLF_TRACK_WRITE,(byte)0x32,writeByte);
        model.setOnReadUserNameSuccessListener(onReadUserNameSuccessListener);
        model.setOnFailureListener(onFailureListener);
        model.setDeviceName(deviceName);
        createWriteRequest(model);
    }

    /**
     * Packing the name, and any limit on its length, is left to RequestClass; the acknowledgement
     * is matched under 0x32.
     */
    public void setUserName(String username, OnSuccessListener onSuccessListener, OnFailureListener onFailureListener) {

        RequestParamModel requestParamModel=new RequestParamModel();
        requestParamModel.setCmd((byte)0x32);
        requestParamModel.setAction((byte)0x71);
        requestParamModel.setUsername(username);
        byte[] writeByte= requestClass.getRequestByteArray(requestParamModel);

        RequestModel model=createWriteRequestModel(Constants.SERVICE_GOLF_TRACK,Constants.CHAR_GOLF_TRACK_WRITE,(byte)0x32,writeByte);
        model.setOnSuccessListener(onSuccessListener);
        model.setOnFailureListener(onFailureListener);
        model.setDeviceName(deviceName);
        createWriteRequest(model);
    }

    /**
     * Internal count query for getPedoMeterData. It carries no count listener, which tells the
     * 0x52 case to queue pedoMeterRequest next, and its failures go to the shared
     * onFailureListener rather than to the caller of getPedoMeterData.
     */
    private void checkLocalPedoMeterData() {

        RequestParamModel requestParamModel=new RequestParamModel();
        requestParamModel.setCmd((byte)0x52);
        requestParamModel.setAction((byte)0x70);
        byte[] writeByte= requestClass.getRequestByteArray(requestParamModel);

        RequestModel model=createWriteRequestModel(Constants.SERVICE_GOLF_TRACK,Constants.CHAR_GOLF_TRACK_WRITE,(byte)0x52,writeByte);
        model.setOnFailureListener(onFailureListener);
        model.setDeviceName(deviceName);
        createWriteRequest(model);
    }

    /**
     * Public count query: its OnCheckPedoMeterDataListener gets the number of stored records, and
     * a zero count fails with 1014.
     */
    public void checkPedoMeterData(OnCheckPedoMeterDataListener onCheckPedoMeterDataListener,OnFailureListener onFailureListener){

        RequestParamModel requestParamModel=new RequestParamModel();
        requestParamModel.setCmd((byte)0x52);
        requestParamModel.setAction((byte)0x70);
        byte[] writeByte= requestClass.getRequestByteArray(requestParamModel);

        RequestModel model=createWriteRequestModel(Constants.SERVICE_GOLF_TRACK,Constants.CHAR_GOLF_TRACK_WRITE,(byte)0x52,writeByte);
        model.setOnCheckPedoMeterDataListener(onCheckPedoMeterDataListener);
        model.setOnFailureListener(onFailureListener);
        model.setDeviceName(deviceName);
        createWriteRequest(model);
    }

    /**
     * Command 0x53 with action 0x71, acknowledged under 0x53 in the 0x01 form.
     */
    public void deletePedoMeterData(OnSuccessListener onSuccessListener, OnFailureListener onFailureListener){
        RequestParamModel requestParamModel=new RequestParamModel();
        requestParamModel.setCmd((byte)0x53);
        requestParamModel.setAction((byte)0x71);
        byte[] writeByte= requestClass.getRequestByteArray(requestParamModel);

        RequestModel model=createWriteRequestModel(Constants.SERVICE_GOLF_TRACK,Constants.CHAR_GOLF_TRACK_WRITE,(byte)0x53,writeByte);
        model.setOnSuccessListener(onSuccessListener);
        model.setOnFailureListener(onFailureListener);
        model.setDeviceName(deviceName);
        createWriteRequest(model);
    }

    /**
     * Two-step fetch. The fetch request is only stored in pedoMeterRequest, and a count query is
     * queued first; the 0x52 reply then queues the stored request, whose reply starts the packet
     * stream that parsePadoMeterData turns into records. A second call before the first finishes
     * replaces pedoMeterRequest.
     */
    public void getPedoMeterData(OnReadPedoMeterSuccessListener onReadPedoMeterSuccessListener,OnFailureListener onFailureListener){
        RequestParamModel requestParamModel=new RequestParamModel();
        requestParamModel.setCmd((byte)0x54);
        requestParamModel.setAction((byte)0x70);
        byte[] writeByte= requestClass.getRequestByteArray(requestParamModel);

        RequestModel model=createWriteRequestModel(Constants.SERVICE_GOLF_TRACK,Constants.CHAR_GOLF_TRACK_WRITE,(byte)0x54,writeByte);
        model.setOnReadPedoMeterSuccessListener(onReadPedoMeterSuccessListener);
        model.setOnFailureListener(onFailureListener);
        model.setDeviceName(deviceName);
        pedoMeterRequest=model;
        checkLocalPedoMeterData();
    }


    /**
     * Count query for heart-rate records: the listener gets the count, and a zero count fails with
     * 1014.
     */
    public void checkHRData(OnCheckHRDataListener onCheckHRDataListener,OnFailureListener onFailureListener){

        RequestParamModel requestParamModel=new RequestParamModel();
        requestParamModel.setCmd((byte)0x59);
        requestParamModel.setAction((byte)0x70);
        byte[] writeByte= requestClass.getRequestByteArray(requestParamModel);

        RequestModel model=createWriteRequestModel(Constants.SERVICE_GOLF_TRACK,Constants.CHAR_GOLF_TRACK_WRITE,(byte)0x59,writeByte);
        model.setOnCheckHRDataListener(onCheckHRDataListener);
        model.setOnFailureListener(onFailureListener);
        model.setDeviceName(deviceName);
        createWriteRequest(model);
    }

    /**
     * Internal count query for getHRData. It takes its failure listener from hrRequest, so
     * hrRequest must be set first, as getHRData does.
     */
    private void checkLocalHRData(){

        RequestParamModel requestParamModel=new RequestParamModel();
        requestParamModel.setCmd((byte)0x59);
        requestParamModel.setAction((byte)0x70);
        byte[] writeByte= requestClass.getRequestByteArray(requestParamModel);

        RequestModel model=createWriteRequestModel(Constants.SERVICE_GOLF_TRACK,Constants.CHAR_GOLF_TRACK_WRITE,(byte)0x59,writeByte);
        model.setOnFailureListener(hrRequest.getOnFailureListener());
        model.setDeviceName(deviceName);
        createWriteRequest(model);
    }


    /**
     * Command 0x5A with action 0x71, acknowledged under 0x5a in the 0x01 form.
     */
    public void deleteHRData(OnSuccessListener onSuccessListener, OnFailureListener onFailureListener){
        RequestParamModel requestParamModel=new RequestParamModel();
        requestParamModel.setCmd((byte)0x5A);
        requestParamModel.setAction((byte)0x71);
        byte[] writeByte= requestClass.getRequestByteArray(requestParamModel);

        RequestModel model=createWriteRequestModel(Constants.SERVICE_GOLF_TRACK,Constants.CHAR_GOLF_TRACK_WRITE,(byte)0x5A,writeByte);
        model.setOnSuccessListener(onSuccessListener);
        model.setOnFailureListener(onFailureListener);
        model.setDeviceName(deviceName);
        createWriteRequest(model);

    }

    /**
     * Same two-step flow as getPedoMeterData, using count command 0x59 and fetch command 0x5b. The
     * stored request carries 0x70 as its command id, and the records reach the listener through
     * parseHRData.
     */
    public void getHRData(OnReadHRDataSuccessListener onReadHRDataSuccessListener, OnFailureListener onFailureListener){
        RequestParamModel requestParamModel=new RequestParamModel();
        requestParamModel.setCmd((byte)0x5b);
        requestParamModel.setAction((byte)0x70);
        byte[] writeByte= requestClass.getRequestByteArray(requestParamModel);

        RequestModel model=createWriteRequestModel(Constants.SERVICE_GOLF_TRACK,Constants.CHAR_GOLF_TRACK_WRITE,(byte)0x70,writeByte);
        model.setOnReadHRDataSuccessListener(onReadHRDataSuccessListener);
        model.setOnFailureListener(onFailureListener);
        model.setDeviceName(deviceName);
        hrRequest=model;
        checkLocalHRData();
    }


    /**
     * True when either the acknowledged write bit or the write-without-response bit is set.
     */
    public static boolean isCharacteristicWriteable(BluetoothGattCharacteristic pChar) {
        return (pChar.getProperties() & (BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0;
    }

    public static boolean isCharacterisitcReadable(BluetoothGattCharacteristic pChar) {
        return ((pChar.getProperties() & BluetoothGattCharacteristic.PROPERTY_READ) != 0);
    }

    /**
     * Used by discoverServices to pick the characteristics whose descriptors are written during
     * setup.
     */
    public boolean isCharacterisiticNotifiable(BluetoothGattCharacteristic pChar) {
        return (pChar.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0;
    }

    /**
     * Prepares the per-command timeout. It starts its HandlerThread if none exists and sets a
     * callback that fails the head request with 1018, removes it and starts the next one. The
     * message itself is posted later by startCommandTimer.
     */
    private void commandTimer(){
        if(commandHandlerThread==null){
            commandHandlerThread=new HandlerThread("commandHandlerThread");
            commandHandlerThread.start();
        }
        commandTimeoutCallBack=new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if(requestQueue!=null && requestQueue.size()>0) {
                    Log.e(TAG, "cmd timeOut call");
                    RequestModel requestManagerModel = requestQueue.get(0);
                    // Runs on commandHandlerThread, so here the head is read and removed on a
                    // different thread from the one parseData runs on.
                    requestManagerModel.getOnFailureListener().onFailure(1018, "Command request timeout");
                    requestQueue.remove(0);
                    checkIfNextRequestExist();
                }else{
                    Log.e(TAG, "cmd timeOut rrequestQueue null xxx");
                }

                return false;
            }
        };

    }

    /**
     * Posts one timeout message 10 s ahead, creating a fresh handler after each stopCommandTimer;
     * a timeout that starts the next request reuses the current handler.
     */
    private void startCommandTimer(){
        if(commandHandler==null) {
            commandHandler = new Handler(commandHandlerThread.getLooper(), commandTimeoutCallBack);
        }
        commandHandler.sendEmptyMessageDelayed(0,10000);
        Log.e(TAG, "startCommandTimer");
    }

    /**
     * Cancels the pending timeout and drops the handler, but keeps the thread for the next
     * command.
     */
    private void stopCommandTimer(){
        if(commandHandler !=null) {
            commandHandler.removeCallbacksAndMessages(null);
            commandHandler =null;
        }
    }

    /**
     * Quits the timeout thread on disconnect; commandTimer makes a new one on the next connection.
     */
    private void exitCommandTimer(){
        if(commandHandlerThread !=null) {
            commandHandlerThread.quit();
            commandHandlerThread=null;
        }
    }
}
