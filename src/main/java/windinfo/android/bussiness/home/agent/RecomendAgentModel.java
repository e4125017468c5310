/*
 * A plain data holder for a recommended agent's hash, type, image URL, name, tips and ID. The
 * agent type is kept twice, as a string and as an integer. Only setAgentTypeFromInt sets both at
 * once, from one integer code.
 */
package windinfo.android.bussiness.home.agent;

import base.data.IData;

public class RecomendAgentModel implements IData {
    private String strHash;
    private String agentType;
    private String imageUrl;
    private String name;
    private String tips;
    private String agentID;
    /**
     * The integer form of the agent type. setAgentTypeInt changes only this field, so it can
     * differ from agentType unless setAgentTypeFromInt is used.
     */
    private Integer agentTypeInt;

    public String getAgentID() {
        return agentID;
    }

    public String getAgentType() {
        return agentType;
    }

    public Integer getAgentTypeInt() {
        return agentTypeInt;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public String getStrHash() {
        return strHash;
    }

    public String getTips() {
        return tips;
    }

    public void setAgentID(String agentID) {
        this.agentID = agentID;
    }

    public void setAgentType(String agentType) {
        this.agentType = agentType;
    }

    /**
     * 1 对应 chat，2 对应 workflow，3 对应 chatflow，其余按 chat 处理
     */
    public void setAgentTypeFromInt(int agentType) {
        if (agentType == 1) {
            this.agentType = "chat";
        } else if (agentType == 2) {
            this.agentType = "workflow";
        } else if (agentType == 3) {
            this.agentType = "chatflow";
        } else {
            this.agentType = "chat";
        }
        // The raw code is kept even when it falls into the fallback branch. For example, 5 gives
        // agentType "chat" but agentTypeInt 5.
        this.agentTypeInt = agentType;
    }

    public void setAgentTypeInt(Integer agentTypeInt) {
        this.agentTypeInt = agentTypeInt;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStrHash(String strHash) {
        this.strHash = strHash;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
