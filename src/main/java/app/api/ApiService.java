/*
 * Declares the app's data, lesson, sign-lookup and account operations, each of which reports its
 * result asynchronously through a ResultCallback. Every method body is empty except getChannel, so
 * a subclass overrides only what it supports. Calling a method a subclass has not overridden does
 * nothing and never invokes its callback.
 */
package app.api;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.selmetix.android.rtc.wxapi.Materials;
import com.selmetix.peacall.network.Ignored;

import callback.ResultCallback;

import channel.ChannelInfo;

public abstract class ApiService {

    public void selectTab(String TabId){

    }

    public void refresh(){

    }

    /**
     * With this empty default the callback is never called, so a caller that waits for it will not
     * continue unless a subclass overrides this method.
     */
    public void loadJsonData(ResultCallback<JSONObject> callback){

    }

    public void loadMarket(Context context, String marketId, ResultCallback<JSONObject> callback) {

    }

    public void refreshMarket(Context context, String marketId, ResultCallback<JSONObject> callback) {

    }

    /**
     * The sign, token and lesson lookups below are no-ops by default. A concrete subclass must
     * both do the work and call the callback for callers to get a result.
     */
    public void resolveSign(String sign,  ResultCallback<String> callback){

    }

    public void verifyToken(String token,  ResultCallback<String> callback){

    }

    public void querySign(String sign, ResultCallback<String> callback){
    }

    public void queryLesson(String lesSign, ResultCallback<String> callback){
    }

    public void loadMaterial(String materialsId, ResultCallback<Materials.Material> callback){
    }

    public void fetchLesson(String lesSign, ResultCallback<String> callback){
    }

    public void commitLesson(String lesSign, String commitCode, ResultCallback<String> callback){
    }

    public void queryList(JSONObject param,  ResultCallback<JSONArray> callback){
    }

    public void fetchDetailBySign(String sign,  ResultCallback<JSONObject> callback){
    }

    public void requestDetailBySign(String sign,  ResultCallback<JSONObject> callback){
    }

    public void requestTextBySign(String sign, ResultCallback<String> callback){
    }

    public void requestContentBySign(String sign, ResultCallback<String> callback){
    }

    public void init(Context context) {
    }

    public void submit(String key, String value, ResultCallback<String> callback) {
    }

    public void queryJson(String param, ResultCallback<JSONObject> callback) {
    }

    public void fetchJson(String param, ResultCallback<JSONObject> callback) {
    }

    /**
     * This is the only method with a body. Subclasses inherit the channel from ChannelInfo unless
     * they override it.
     */
    public String getChannel() {
        return ChannelInfo.getChannel();
    }

    public void requestText(Context context, String param, ResultCallback<String> callback) {
    }

    public void requestLesson(Context context, String lesSign, ResultCallback<String> callback){
    }

    public void reportLesson(String lesSign, ResultCallback<Ignored> callback){

    }

    public void logout(Activity activity) {

    }

    /**
     * @param callback 回调
     */
    public void loadJsonResult(ResultCallback<JSONObject> callback){

    }

}
