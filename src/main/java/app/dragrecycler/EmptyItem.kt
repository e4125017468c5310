/*
 * Placeholder row that the adapter draws as its no-data view.
 */
package app.dragrecycler

class EmptyItem : DragTabModel( "" ,"无数据", false, true)
