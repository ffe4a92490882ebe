package app.api

import app.mvvm.ScreenHolder

// The API holders the view models create (createScreen): each hands out the one ApiService.
class AuthApiHolder : ScreenHolder()
class AccountApiHolder : ScreenHolder()
class MineApiHolder : ScreenHolder()
class GroupApiHolder : ScreenHolder()
class MainApiHolder : ScreenHolder()
class TaskApiHolder : ScreenHolder()
class GroupInfoApiHolder : ScreenHolder()
class UserInfoApiHolder : ScreenHolder()
class HistoryApiHolder : ScreenHolder()
class SupervisionResultsApiHolder : ScreenHolder()
class ProcessingTaskApiHolder : ScreenHolder()
class ImageTaskApiHolder : ScreenHolder()
class ImageUploadApiHolder : ScreenHolder()
