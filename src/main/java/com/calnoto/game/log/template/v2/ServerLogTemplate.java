/*
 * Abstract base for server-scoped log records whose only column is the creation server id, which
 * is also its required field. Subclasses such as StallRecordLog add their own columns and table
 * type.
 */
package com.calnoto.game.log.template.v2;

import com.calnoto.game.log.annotation.Column;
import com.calnoto.game.log.annotation.Template;
import com.calnoto.game.log.template.BaseLog;

@Template(necessaryFields = "createServerId")
public abstract class ServerLogTemplate extends BaseLog {

    public Integer createServerId;

    @Column(fieldType = "int", remark = "创建服ID")
    public Integer getCreateServerId() {
        return createServerId;
    }

    public void setCreateServerId(Integer createServerId) {
        this.createServerId = createServerId;
    }

    public ServerLogTemplate() {
        super();
    }

    /**
     * Left empty, so nothing is written to a file at this level.
     */
    @Override
    public void logToFile() {
    }
}
