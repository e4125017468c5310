package app.f5.service

import com.google.auto.service.AutoService

import f5api.F5ModuleHandler

/**
 * F5 占位实现
 */
@AutoService(F5ModuleHandler::class)
class F5PlaceholderService : F5ModuleHandler
