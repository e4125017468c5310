package app.dragrecycler

// 分割线item
class DividerItem : DragTabModel("" , "分割线" , false, true)
