package converter

import com.selmetix.log.log1.Logger
import com.selmetix.sky.business.faster.model.Table
import java.lang.reflect.Modifier

/**
 * Turns the rows of a data platform table into models: one model a row, made with its no-argument
 * constructor, whose fields take the text of the cells under the columns of the same names
 * (compared ignoring case); a field without a column keeps its value.
 */
class Table2ModelConverter {

    fun <T> convert(type: Class<T>, table: Table?): List<T> {
        val content = table?.getTableContent() ?: return emptyList()
        val fields = generateSequence<Class<*>>(type) { it.superclass }
            .takeWhile { it != Any::class.java }
            .flatMap { it.declaredFields.asSequence() }
            .filter { !Modifier.isStatic(it.modifiers) && it.type == String::class.java }
            .toList()
        val models = ArrayList<T>()
        for (row in 0 until content.rowCount) {
            try {
                val model = type.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
                fields.forEach { field ->
                    val cell = content.getCell(row, field.name) ?: return@forEach
                    field.isAccessible = true
                    field.set(model, cell.value?.toString())
                }
                models.add(model)
            } catch (e: Throwable) {
                Logger.getInstance().tryCatchLog("converter.Table2ModelConverter", e)
            }
        }
        return models
    }
}
