/*
 * Lists three dialog kinds that can be written with standard Java serialization.
 */
package com.sky.sea.net

import java.io.Serializable

enum class DialogType:Serializable{

    /**
     * 主题
     */
    TOPIC,

    /**
     * 文章
     */
    ARTICLE,

    /**
     * 观点
     */
    POINTVIEW

}
