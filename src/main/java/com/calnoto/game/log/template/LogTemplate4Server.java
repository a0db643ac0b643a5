/*
 * Abstract base for server-scoped log records that carry a creation server id, twelve free-form
 * string columns and three object slots. Each getter carries a @Column annotation that gives the
 * column's SQL type and remark, and the three object getters turn their values into JSON text. The
 * @Template annotation names createServerId as the record's required field. Subclasses fill the
 * public fields directly or through the setters. logToFile is left empty, so this level writes
 * nothing to a file.
 */
package com.calnoto.game.log.template;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.calnoto.game.log.annotation.Column;
import com.calnoto.game.log.annotation.Template;

@Deprecated
@Template(necessaryFields = "createServerId")
public abstract class LogTemplate4Server extends BaseLog {

    public Integer createServerId;

    /**
     * The twelve exp fields are public and each maps to a varchar(255) column through its getter,
     * so they can be set either directly or through the setters.
     */
    public String exp1;
    public String exp2;
    public String exp3;
    public String exp4;
    public String exp5;
    public String exp6;
    public String exp7;
    public String exp8;
    public String exp9;
    public String exp10;
    public String exp11;
    public String exp12;

    /**
     * These hold arbitrary objects as given; only their getters turn them into JSON text for the
     * longtext columns.
     */
    public Object objString1;
    public Object objString2;
    public Object objString3;


    @Column(fieldType = "int", remark = "区服服ID")
    public Integer getCreateServerId() {
        return createServerId;
    }

    @Column(fieldType = "varchar(255)", remark = "扩展字段1")
    public String getExp1() {
        return exp1;
    }

    @Column(fieldType = "varchar(255)", remark = "扩展字段2")
    public String getExp2() {
        return exp2;
    }

    @Column(fieldType = "varchar(255)", remark = "扩展字段3")
    public String getExp3() {
        return exp3;
    }

    @Column(fieldType = "varchar(255)", remark = "扩展字段4")
    public String getExp4() {
        return exp4;
    }

    @Column(fieldType = "varchar(255)", remark = "扩展字段5")
    public String getExp5() {
        return exp5;
    }

    @Column(fieldType = "varchar(255)", remark = "扩展字段6")
    public String getExp6() {
        return exp6;
    }

    @Column(fieldType = "varchar(255)", remark = "扩展字段7")
    public String getExp7() {
        return exp7;
    }

    @Column(fieldType = "varchar(255)", remark = "扩展字段8")
    public String getExp8() {
        return exp8;
    }

    @Column(fieldType = "varchar(255)", remark = "扩展字段9")
    public String getExp9() {
        return exp9;
    }

    @Column(fieldType = "varchar(255)", remark = "扩展字段10")
    public String getExp10() {
        return exp10;
    }

    @Column(fieldType = "varchar(255)", remark = "扩展字段11")
    public String getExp11() {
        return exp11;
    }

    @Column(fieldType = "varchar(255)", remark = "扩展字段12")
    public String getExp12() {
        return exp12;
    }

    public void setCreateServerId(Integer createServerId) {
        this.createServerId = createServerId;
    }

    public void setExp1(String exp1) {
        this.exp1 = exp1;
    }

    public void setExp2(String exp2) {
        this.exp2 = exp2;
    }

    public void setExp3(String exp3) {
        this.exp3 = exp3;
    }

    public void setExp4(String exp4) {
        this.exp4 = exp4;
    }

    public void setExp5(String exp5) {
        this.exp5 = exp5;
    }

    public void setExp6(String exp6) {
        this.exp6 = exp6;
    }

    public void setExp7(String exp7) {
        this.exp7 = exp7;
    }

    public void setExp8(String exp8) {
        this.exp8 = exp8;
    }

    public void setExp9(String exp9) {
        this.exp9 = exp9;
    }

    public void setExp10(String exp10) {
        this.exp10 = exp10;
    }

    public void setExp11(String exp11) {
        this.exp11 = exp11;
    }

    public void setExp12(String exp12) {
        this.exp12 = exp12;
    }

    /**
     * An empty override, so no file output happens here unless a subclass overrides it again.
     */
    @Override
    public void logToFile() {
    }


    /**
     * Declared to return Object, but the result is either a JSON String or null.
     */
    @Column(fieldType = "longtext", remark = "序列化字段1")
    public Object getObjString1() {
        // If the field was never set, the result stays null and no serialization is attempted.
        String objStr = null;
        if (this.objString1 != null) {
            try {
                // WriteClassName embeds each object's type name in the JSON so the concrete class
                // can be recovered when read back. DisableCircularReferenceDetect writes an object
                // reached twice out in full both times instead of as a reference marker.
                objStr = JSON.toJSONString(this.objString1, SerializerFeature.WriteClassName, SerializerFeature.DisableCircularReferenceDetect);
            } catch (Exception e) {
                // A serialization failure is printed rather than thrown, and null is returned, so
                // the column gets no value.
                e.printStackTrace();
            }
        }
        return objStr;
    }

    public void setObjString1(Object objString) {
        this.objString1 = objString;
    }

    /**
     * Works the same way as getObjString1, with the same null and failure handling, but for
     * objString2.
     */
    @Column(fieldType = "longtext", remark = "序列化字段2")
    public Object getObjString2() {
        String objStr = null;
        if (this.objString2 != null) {
            try {
                objStr = JSON.toJSONString(this.objString2, SerializerFeature.WriteClassName, SerializerFeature.DisableCircularReferenceDetect);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return objStr;
    }

    public void setObjString2(Object objString) {
        this.objString2 = objString;
    }

    /**
     * Works the same way as getObjString1, with the same null and failure handling, but for
     * objString3.
     */
    @Column(fieldType = "longtext", remark = "序列化字段3")
    public Object getObjString3() {
        String objStr = null;
        if (this.objString3 != null) {
            try {
                objStr = JSON.toJSONString(this.objString3, SerializerFeature.WriteClassName, SerializerFeature.DisableCircularReferenceDetect);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return objStr;
    }

    public void setObjString3(Object objString) {
        this.objString3 = objString;
    }
}
