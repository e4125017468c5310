/*
 * Loads the spoken-question prompts from the plugin file voiceQuestion.json into a static list
 * shared by every instance, and returns that list. The file is read line by line and parsed as a
 * JSON array of strings. Each string is wrapped in a QuestionModel. Once the list has entries,
 * later calls return it without parsing again. An Exception is logged and the list is still
 * returned, possibly half-filled; any other Throwable returns null.
 */
package app.voice;

import com.selmetix.interfaces.plugin.PluginFileHelper;
import com.selmetix.log.log1.Logger;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import app.config.JsonUtils2;
import app.config.ListUtils;

import windinfo.android.bussiness.voice.model.QuestionModel;

/**
 * 问题管理器
 **/
public class QuestionManager {
    /**
     * Static and shared, so the first successful load fills it for all callers and later loads
     * reuse it.
     */
    public static List<QuestionModel> questions = new ArrayList<>();

    /**
     * 加载问题列表
     */
    public List<QuestionModel> loadQuestions() {
        // The stream is opened before the cache check, and try-with-resources closes it on every
        // exit, including the early cached return.
        try (InputStream inputStream = new FileInputStream(PluginFileHelper.getFilePath("voiceQuestion.json"))) {
            if (questions != null && ListUtils.count(questions) > 0) {
                return questions;
            }
            InputStreamReader inputReader = new InputStreamReader(inputStream, "UTF-8");
            BufferedReader bufReader = new BufferedReader(inputReader);
            String line = "";
            StringBuilder result = new StringBuilder();
            // Lines are joined with no separator, so line breaks in the file are dropped before
            // JSON parsing.
            while ((line = bufReader.readLine()) != null)
                result.append(line);
            bufReader.close();
            inputReader.close();
            List<String> strings = JsonUtils2.parseArray(result.toString(), String.class);

            if (strings != null && ListUtils.count(strings) > 0) {
                for (String s : strings) {
                    QuestionModel questionModel = new QuestionModel();
                    questionModel.setQuestionDes(s);
                    ListUtils.add(questions, questionModel);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger.getInstance().saveThrowableLog(getClass().getName(),e);
        }catch (Throwable throwable){
            Logger.getInstance().tryCatchLog("windinfo.android.bussiness.voice.manager.QuestionManager",throwable);
            // Only non-Exception throwables reach here; they return null rather than the list.
            return null;
        }
        return questions;
    }


}
